/*
 * Plays real rounds and checks the rules of the run: a tap after the first second starts the
 * flight, each tap flaps, a wall turns the player and scores, and a hit ends the game only once a
 * point is made. Randomness is pinned by replacing the Random of the fruit or the rocks, and the
 * threads that animate the player in real time are awaited with Thread.sleep before the looper
 * moves on.
 */
package com.lorrolix.avoidtherocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

public class PlayTest extends GameTest {
    @Test
    public void theFirstTapAfterOneSecondStartsTheRunAndEachTapFlaps() {
        GameScene game = playFromMainMenu();
        for (Sprite part : new Sprite[] {game.cave.caveRoof, game.cave.caveFloor, game.cave.caveLeftWall, game.cave.caveRightWall, game.player}) {
            assertSame(game, part.getParent());
        }
        idle(500);
        tap(540, 1500);
        // A tap at 500 ms is too early: the game stays new.
        assertEquals(GameLibrary.GS_NEWGAME, GameLibrary.gameState);

        idle(1500);
        // Before the start the player hovers around mid-screen, 960 on a 1920 px screen, within
        // 250 px, without moving sideways.
        assertEquals(960, playerCenterY(game), 250);
        assertEquals(0, game.player.body.getLinearVelocity().x, 0);
        tap(540, 1500);
        assertEquals(GameLibrary.GS_PLAYING, GameLibrary.gameState);
        assertTrue(game.player.body.getLinearVelocity().x > 0);

        float x = game.player.getX();
        idle(400);
        assertTrue(game.player.getX() > x);
        tap(540, 1500);
        // A flap sets the vertical speed outright to 0.7 of the screen height per second upward,
        // in metres: -0.7 * 1920 / 32 = -42.
        assertEquals(-0.7f * 1920 / 32, game.player.body.getLinearVelocity().y, 0.01);
    }

    @Test
    public void touchingAWallTurnsThePlayerScoresAndRebuildsTheRocksOnTheOtherSide() {
        GameScene game = startGame();
        fly(game, 1000, 3000, () -> game.hudProperties.score == 1);

        assertEquals("1", game.hudProperties.scoreLabel.getText());
        // After the right wall the speed turns leftward and the sprite is mirrored to face it.
        assertTrue(game.player.body.getLinearVelocity().x < 0);
        assertTrue(game.player.isFlippedHorizontal());
        assertTrue(Constants.soundScoreTwo.isPlaying());
        // The rocks are rebuilt for the new score, one of them here, at x 0 on the side the player
        // now heads for.
        assertEquals(1, game.rocks.rocksList.size());
        assertSame(game, game.rocks.rocksList.get(0).getParent());
        assertEquals(0, game.rocks.rocksList.get(0).getX(), 0);
    }

    @Test
    public void eatingTheFruitAddsMoney() {
        GameScene game = playFromMainMenu();
        // The dice of the fruit: it appears (draw 6), at the fifth of its ten heights (draw 4).
        game.fruit.random = new Random(7);
        idle(1100);
        tap(540, 1500);
        fly(game, 1000, 3000, () -> game.hudProperties.score == 1);
        assertSame(game, game.fruit.fruitSprite.getParent());

        float fruitCenterY = game.fruit.fruitSprite.getY() + game.fruit.fruitSprite.getHeight() / 2;
        fly(game, fruitCenterY + 100, 3000, () -> Constants.sharedPrefsGetter.getInt("GameMoney", 0) > 0);
        assertEquals(1, Constants.sharedPrefsGetter.getInt("GameMoney", 0));
        // One fruit is worth one unit of game money, shown in the shop's label too.
        assertEquals("x 1", activity.shop.moneyLabel.getText());
        assertNull(game.fruit.fruitSprite.getParent());
    }

    @Test
    public void aHitAfterAPointEndsTheGameAndTheGameOverSceneFollows() throws InterruptedException {
        prefs().edit().putInt("Lives", 2).putInt("GameMoney", 7).apply();
        GameScene game = startGame();
        fly(game, 1000, 3000, () -> game.hudProperties.score == 1);
        // No more flaps: the player falls until a hit ends the game.
        playOnUntilGameOver();
        assertEquals(GameLibrary.GS_GAMEOVER, GameLibrary.gameState);
        assertTrue(Constants.soundGameOver.isPlaying());
        assertTrue(Constants.soundHitImpact.isPlaying());
        assertTrue(game.player.body.getLinearVelocity().y < 0);
        // The last flap's wing frames run on a thread of their own for 130 ms of real time; then a frame shows the game-over tile.
        Thread.sleep(200);
        idle(17);
        assertEquals(9, game.player.getCurrentTileIndex());
        assertNull(game.hudProperties.scoreLabel.getParent());
        // The stored best was 0, so this run's 1 replaces it.
        assertEquals(1, Constants.sharedPrefsGetter.getInt("BestScore", 0));

        fall(3000);
        assertTrue(scene() instanceof GameOverScene);
        List<String> texts = texts(scene().getChildScene());
        assertTrue(texts.toString(), texts.contains("Score") && texts.contains("Best"));
        assertEquals("the score and the best score", 2, texts.stream().filter("1"::equals).count());
        // The labels show the counts stored before launch.
        assertEquals("x 2", GameOverScene.livesLabel.getText());
        assertEquals("x 7", GameOverScene.moneyLabel.getText());
    }

    @Test
    public void atGameOverWithAnEvenScoreThePlayerTurnsUpsideDownAndStaysSo() throws InterruptedException {
        GameScene game = startGame();
        // Every draw 0: the rocks stay at the top margin, out of the flight below.
        game.rocks.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }
        };
        // Two points with the rocks kept high; the test needs an even score.
        fly(game, 1000, 5000, () -> game.hudProperties.score == 2);
        playOnUntilGameOver();
        assertEquals(GameLibrary.GS_GAMEOVER, GameLibrary.gameState);
        // The turn runs on a thread of its own, a step of 10 degrees each 10 ms of real time.
        for (int i = 0; i < 300 && game.player.getRotation() != 180; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(100);
        assertEquals(180, game.player.getRotation(), 0);
    }

    @Test
    public void aHitBeforeTheFirstPointDoesNotEndTheGame() {
        GameScene game = startGame();
        Vector2 velocity = game.player.body.getLinearVelocity().cpy();
        // What a roof or floor hit calls; on this screen a wall always comes first.
        game.gameOver();
        assertEquals(GameLibrary.GS_PLAYING, GameLibrary.gameState);
        assertEquals(velocity, game.player.body.getLinearVelocity());
        fly(game, 1000, 3000, () -> game.hudProperties.score == 1);
        assertEquals(1, game.hudProperties.score);
    }

    @Test
    public void theGameEndsOnceAndKeepsABestScoreThatIsNotBeaten() {
        prefs().edit().putInt("BestScore", 5).apply();
        GameScene game = startGame();
        fly(game, 1000, 3000, () -> game.hudProperties.score == 1);
        playOnUntilGameOver();
        Vector2 velocity = game.player.body.getLinearVelocity().cpy();
        // A second call after game over must change nothing, the speed included.
        game.gameOver();
        assertEquals(velocity, game.player.body.getLinearVelocity());
        // A run of 1 does not beat the stored 5.
        assertEquals(5, Constants.sharedPrefsGetter.getInt("BestScore", 0));

        fall(3000);
        assertTrue(texts(scene().getChildScene()).contains("5"));
    }

    @Test
    public void theRockCountGrowsEveryFourPointsUpToEightLessOneOrTwoOnLuckyDraws() {
        Rocks rocks = startGame().rocks;
        // Rows are score, forced draw and expected count. The base grows by one every four points
        // and stops at eight: 13 / 4 + 1 = 4, while 40 would give 11 and is held at 8. A draw of 8
        // takes one away and 9 takes two, never below one: score 13 with draw 9 gives 2, score 4
        // with draw 9 gives 1 rather than 0.
        int[][] scoreDrawCount = {{0, 0, 1}, {3, 7, 1}, {4, 0, 2}, {13, 7, 4}, {13, 8, 3}, {13, 9, 2}, {0, 9, 1}, {4, 9, 1}, {40, 0, 8}, {40, 9, 6}};
        for (int[] c : scoreDrawCount) {
            rocks.random = new Random() {
                @Override
                public int nextInt(int bound) {
                    return c[1];
                }
            };
            assertEquals("score " + c[0] + ", draw " + c[1], c[2], rocks.calculateNumberOfRocks(c[0]));
        }
    }

    private void playOnUntilGameOver() {
        // Idles frame by frame for up to 3 s until the state turns to game over, whatever scene is
        // shown.
        for (long t = 0; t < 3000 && GameLibrary.gameState != GameLibrary.GS_GAMEOVER; t += 17) {
            idle(17);
        }
    }

    private static List<String> texts(Scene scene) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < scene.getChildCount(); i++) {
            Entity child = scene.getChildByIndex(i);
            if (child instanceof Text) {
                texts.add(((Text) child).getText().toString());
            }
        }
        return texts;
    }
}
