/*
 * Runs the SierpinskiT sketch in a live window, drives it with posted mouse and key events, then
 * reads the drawn frame back to check the level held in num. Every helper waits on frameCount so
 * checks see a frame drawn after the event.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;
import processing.core.PApplet;
import processing.core.PImage;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

public class SierpinskiTTest {

    /**
     * Caps each test, because the frame waits below loop with no limit of their own.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(30);
    SierpinskiT sketch = new SierpinskiT();

    @Before
    public void start() throws InterruptedException {
        PApplet.runSketch(new String[] { "SierpinskiT" }, sketch);
        waitForFrame(1); // 1 after setup(), 2 after the first draw()
    }

    void waitForFrame(int done) throws InterruptedException {
        while (sketch.frameCount <= done) Thread.sleep(20);
    }

    void click() throws InterruptedException {
        // Waiting past the count seen before posting means at least one more frame is drawn.
        int done = sketch.frameCount;
        sketch.postEvent(new MouseEvent(null, 0, MouseEvent.PRESS, 0, 250, 250, PApplet.LEFT, 1));
        waitForFrame(done);
    }

    // Level n of the black picture darkens (3/4)^n of the window.
    void assertLevel(int level) {
        PImage screen = sketch.get();
        screen.loadPixels();
        int dark = 0;
        for (int p : screen.pixels) if (sketch.brightness(p) < 128) dark++;
        assertEquals(level, sketch.num);
        // Level 3 expects a dark fraction within 0.01 of 0.421875.
        assertEquals(Math.pow(0.75, level), dark / (double) screen.pixels.length, 0.01);
    }

    @Test
    public void startShowsLevelTwo() {
        assertLevel(2);
    }

    @Test
    public void clickRaisesLevelUpToSeven() throws InterruptedException {
        click();
        assertLevel(3);
        // Without an upper bound, these five clicks would reach level 8.
        for (int i = 0; i < 5; i++) click();
        assertLevel(7);
    }

    @Test
    public void keyHeldClickLowersDownToZero() throws InterruptedException {
        sketch.postEvent(new KeyEvent(null, 0, KeyEvent.PRESS, 0, 'a', 'A'));
        // Three lowering clicks from level 2 would reach -1, so asserting 0 checks the floor.
        for (int i = 0; i < 3; i++) click();
        assertLevel(0);
        sketch.postEvent(new KeyEvent(null, 0, KeyEvent.RELEASE, 0, 'a', 'A'));
        click();
        assertLevel(1);
    }
}
