/*
 * Draws a Sierpinski-style pattern by repeatedly shrinking the whole screen into three half-size
 * copies, starting from a loaded image. Mouse clicks raise the level, or lower it while a key is
 * held.
 */
import processing.core.PApplet;
import processing.core.PImage;

public class SierpinskiT extends PApplet {

    final int numMax = 7;
    /**
     * Repetition count for draw, kept within 0 to numMax by mousePressed.
     */
    int num = 2;
    int dim, dim2, dim4, dim43;
    PImage immagine;
    PImage immagine2;
    boolean scende; // con un tasto premuto il clic diminuisce il livello

    @Override
    public void setup() {
        size(500, 500);
        fill(0);
        smooth();
        noStroke();
        dim = width;
        dim2 = dim/2;
        dim4 = dim/4;
        dim43 = 3*dim4;
        immagine = loadImage("buttons.gif");
        // With looping off, draw runs once at start and then only on each redraw from a click.
        noLoop();
    }

    @Override
    public void keyPressed() {
        this.scende = true;  
    }

    @Override
    public void keyReleased() {
        this.scende = false;  
    }

    @Override
    public void mousePressed() {
        if (scende && num>0) num--; 
        else if (!scende && num<numMax) num++; 
        redraw();
    }

    @Override
    public void draw() {
        background(immagine);
        for (int i = 0; i < num; i++) {
            // Trasferisco i pixels dello schermo
            loadPixels();
            // ad immagine2
            immagine2 = createImage(dim,dim,RGB);
            // The snapshot is needed because background(255) below wipes the pixels before
            // blending.
            arraycopy(pixels,immagine2.pixels);
            background(255);
            // The top copy is centred at x = dim4 (125 when width is 500).
            blend(immagine2,0,0,dim,dim,dim4,0,dim2,dim2,BLEND); // Disegna in 1
            blend(immagine2,0,0,dim,dim,0,dim2,dim2,dim2,BLEND); // Disegna in 2
            blend(immagine2,0,0,dim,dim,dim2,dim2,dim2,dim2,BLEND); // Disegna in 3
        }
    }

    static public void main(String args[]) {
        PApplet.main(new String[] { "--bgcolor=#F0F0F0", "SierpinskiT" });
    }
}
