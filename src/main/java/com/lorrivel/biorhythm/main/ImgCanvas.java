/*
 * Keeps an off-screen image that every drawing call paints into, and makes the canvas show it by
 * copying that image in paint. The image is created lazily by InitImgBuf the first time a drawing
 * method or paint finds it missing. It uses the size last given, or else the canvas's current
 * size. Freehand strokes are built from successive points and joined by thick lines in the colour
 * and width held on Biorhythm, and only the dirty area around each change is repainted. Failures
 * are reported through MsgDialog, and savePNG writes the image out as PNG.
 */
package com.lorrivel.biorhythm.main;

import com.keypoint.PngEncoder;
import com.lorrivel.biorhythm.shapes.CustomShape;
import com.lorrivel.biorhythm.shapes.CustomShapeException;
import com.lorrivel.biorhythm.util.MsgDialog;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;

public class ImgCanvas
extends Canvas
implements ActionListener {

	/**
	 * Off-screen image all drawing goes to; null until InitImgBuf succeeds.
	 */
	private BufferedImage	bufImage	= null;
	/**
	 * Size used for the image; 0x0 means none has been chosen yet, so the canvas's own size is
	 * used instead.
	 */
	private Dimension		dimBufImage	= new Dimension(0, 0);

	private Biorhythm biorhythm = null;

    public String name = null;


	public ImgCanvas(Biorhythm biorhythm, String name){
		super();
		this.biorhythm = biorhythm;
		this.name = name;
		this.setBackground(Color.white);
	}

	public boolean InitImgBuf(){
		if(this.dimBufImage.width == 0 && this.dimBufImage.height == 0){
			return this.InitImgBuf(this.getSize());
		} else {
			return this.InitImgBuf(this.dimBufImage);
		}
	}

	public boolean InitImgBuf(Dimension dimImg)
	{
		// The size is kept, so later calls to the no-argument form rebuild at this size even after
		// the canvas is resized.
		this.dimBufImage = dimImg;

		try {

			// A zero width or height makes image creation throw, which the catch below reports and
			// turns into false.
			this.bufImage
			= GraphicsEnvironment
				.getLocalGraphicsEnvironment()
				.getDefaultScreenDevice()
				.getDefaultConfiguration()
				.createCompatibleImage(
						dimImg.width,
						dimImg.height);

			if(this.bufImage == null){

				new MsgDialog("Error");


				return false;

			} else {

				// The new image is filled white so unpainted areas match the canvas background.
				Graphics grph = this.bufImage.getGraphics();

				grph.setColor(Color.white);
				grph.fillRect(
						0, 0,
						this.bufImage.getWidth(), this.bufImage.getHeight()
						);

				return true;
			}

		} catch (Exception e){
			new MsgDialog("Error: " + e.toString());
		}

		return false;
	}


	public void clearCanvas(){

		if(this.bufImage == null){
			return;
		}

		Graphics grph = this.bufImage.getGraphics();

		grph.setColor(Color.white);

		grph.fillRect(
				0, 0,
				this.bufImage.getWidth(), this.bufImage.getHeight()
				);

		// The cleared image is pushed to the screen at once instead of waiting for a repaint.
		this.getGraphics().drawImage(this.bufImage, 0, 0, null);
	}


	public void actionPerformed(ActionEvent evt){
	}


	public void savePNG(String filename) {

		FileOutputStream fos = null;
		try{
			PngEncoder png = new PngEncoder(this.bufImage);
			// The file is opened before encoding, so it is created or truncated even when the
			// encoder returns null and nothing is written.
			fos = new FileOutputStream(filename);

			byte[] bytes = png.pngEncode();

			if(bytes == null){
				System.out.println("Null image");

			} else {
				fos.write(bytes);
			}

			fos.flush();
			fos.close();

		}catch(Exception err){
			err.printStackTrace();
			try{ if(fos != null) fos.close(); }catch(Exception e){ }

			String msg[] = {"Error", filename, err.toString()};
			new MsgDialog(msg, MsgDialog.OK);
		}
	}


	/**
	 * Last point of the current stroke; null between strokes, so the next point starts a new
	 * stroke.
	 */
	private Point curPnt = null;
	/**
	 * Stores the new point and returns the one it replaces, or null at the start of a stroke.
	 */
	public Point appendPoint(int x, int y){
		Point ret = this.curPnt;
		this.curPnt = new Point(x, y);
		return ret;
	}

	public void updateFreehand(Point pnt, boolean end){

		Point prvPnt = this.appendPoint(pnt.x, pnt.y);

		// The first point of a stroke is only recorded; drawing begins with the second, joining it
		// to the one before.
		if(prvPnt != null){

			if(this.bufImage == null){
				boolean ret = this.InitImgBuf();
				if(!ret){
					return;
				}
			}

			try{

				Graphics grph = this.bufImage.getGraphics();

				grph.setColor(Biorhythm.selColor);

				drawThickLine(
						grph,
						prvPnt.x,
						prvPnt.y,
						curPnt.x,
						curPnt.y,
						Biorhythm.lineWidth
						);

			} catch (Exception e){
				new MsgDialog("Error: " + e.toString());
				e.printStackTrace();
			}

			// The dirty box spans both endpoints and is widened for the pen: with lineWidth 4 it
			// is shifted 2 pixels left and up and grows by 5 in width and height.
			Rectangle rect = new Rectangle(this.curPnt);
			rect.add(prvPnt.x, prvPnt.y);
			this.repaint(
					rect.x-(Biorhythm.lineWidth+1)/2,
					rect.y-(Biorhythm.lineWidth+1)/2, 
					rect.width+(Biorhythm.lineWidth+1),
					rect.height+(Biorhythm.lineWidth+1));
		}

		// end closes the stroke after its last segment is drawn, so the next call starts afresh.
		if(end){
			this.curPnt = null;
		}
	}


	/**
	 * Fixed-point scale for the DDA: minor-axis positions are kept as multiples of 8192 so
	 * fractional steps add up without floating point.
	 */
	private static final int DDA_SCALE = 8192;

	// Steps along the major axis with a fixed-point DDA, drawing a circle at each point.
	public static void drawThickLine(
			Graphics grph,
			int x1, int y1, int x2, int y2, int lineWidth
			){

		// A filled disc marks the start point, so even a zero-length segment leaves a dot.
		grph.fillOval(
				x1 - (lineWidth/2),
				y1 - (lineWidth/2),
				lineWidth,
				lineWidth
			);

		if(x1 == x2 && y1 == y2){
			return;
		}

		// Whichever axis changes more is stepped one pixel at a time, and the other follows the
		// accumulated fraction.
		if(Math.abs(x2 - x1) > Math.abs(y2 - y1)){
			int incX = 0;
			int incY;
			int tmpX = 0, tmpY = 0;
			int memY = 0;
			int work = 0;
			if(x2 > x1){
				incX = 1;
			}else{
				incX = -1;
			}
			incY = ((y2 - y1) * DDA_SCALE) / Math.abs(x2 - x1);

			tmpX = x1;
			tmpY = y1; memY = y1;
			// Starting work half a unit above y1 makes work / DDA_SCALE round to nearest instead
			// of down. Trace (0,0) to (4,2): incY is 2*8192/4 = 4096 and work starts at 4096. The
			// circle centres come out (0,0), (1,0), (1,1), (2,1), (3,1), (3,2), (4,2).
			work = (DDA_SCALE / 2) + (tmpY * DDA_SCALE);
			while(true){
				// When the minor coordinate changes, an extra circle at the old row and the new
				// column bridges the diagonal step so the outline has no gap.
				if(tmpY != memY){
					grph.drawOval(
							(tmpX - (lineWidth / 2)),
							(memY - (lineWidth / 2)),
							lineWidth,
							lineWidth
						);
					memY = tmpY;
				}

				grph.drawOval(
						(tmpX - (lineWidth / 2)),
						(tmpY - (lineWidth / 2)),
						lineWidth,
						lineWidth
				);

				// The test comes after drawing so the end point itself is drawn.
				if(tmpX == x2){
					break;
				}

				work += incY;
				tmpY = work / DDA_SCALE;
				tmpX += incX;
			}

		}else{
			// Same stepping with the axes swapped, for lines at least as tall as they are wide,
			// including vertical ones where incX is 0.
			int incX;
			int incY = 0;
			int tmpX, tmpY;
			int memX;
			int work = 0;


			if(y2 > y1){
				incY = 1;
			}else{
				incY = -1;
			}
			incX = ((x2 - x1) * DDA_SCALE) / Math.abs(y2 - y1);

			tmpX = x1; memX = x1;
			tmpY = y1;
			work = (DDA_SCALE / 2) + (tmpX * DDA_SCALE);
			while(true){
				if(tmpX != memX){
					grph.drawOval(
							(memX - (lineWidth / 2)),
							(tmpY - (lineWidth / 2)),
							lineWidth,
							lineWidth
					);
					memX = tmpX;
				}

				grph.drawOval(
						(tmpX - (lineWidth / 2)),
						(tmpY - (lineWidth / 2)),
						lineWidth,
						lineWidth
				);

				if(tmpY == y2){
					break;
				}
				tmpY += incY;
				work += incX;
				tmpX = work / DDA_SCALE;
			}
		}
	}


	public void drawLine(Point pnt1, Point pnt2, boolean immediate){
		if(this.bufImage == null){
			boolean ret = this.InitImgBuf();
			if(!ret){
				return;
			}
		}

		try{
			Graphics grph = this.bufImage.getGraphics();
			grph.setColor(Biorhythm.selColor);
			// This is a one-pixel line; lineWidth only pads the repaint area below.
			grph.drawLine(
					pnt1.x, pnt1.y,
					pnt2.x, pnt2.y
			);

		} catch (Exception e){
			new MsgDialog("Error: " + e.toString());
			e.printStackTrace();
		}

		// Only immediate calls repaint the segment's box; otherwise the line sits in the image
		// until something else repaints.
		if(immediate){
			Rectangle rect = new Rectangle(pnt1);
			rect.add(pnt2.x, pnt2.y);
			this.repaint(
					rect.x-(Biorhythm.lineWidth+1)/2,
					rect.y-(Biorhythm.lineWidth+1)/2, 
					rect.width+(Biorhythm.lineWidth+1),
					rect.height+(Biorhythm.lineWidth+1));

			try{
				Thread.sleep(0);

			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}


	public void drawString(String str, Point pnt, Font fnt){
		if(this.bufImage == null){
			boolean ret = this.InitImgBuf();
			if(!ret){
				return;
			}
		}

		try{
			Graphics grph = this.bufImage.getGraphics();

			grph.setColor(Biorhythm.selColor);
			grph.setFont(fnt);
			grph.drawString(str, pnt.x, pnt.y);

		} catch (Exception e){
			new MsgDialog("Error: " + e.toString());
			e.printStackTrace();
		}

		// The text's bounds are not measured, so the whole canvas is repainted.
		this.repaint();
	}


	public void drawCustomShape(CustomShape cs) throws CustomShapeException {

		if(this.bufImage == null){
			boolean ret = this.InitImgBuf();
			if(!ret){
				return;
			}
		}

		try{
			// The shape draws into the image and returns the area it touched; null means nothing
			// is repainted.
			Rectangle ret = cs.draw(this.bufImage.getGraphics());

			if(ret != null){
				this.repaint(ret.x, ret.y, ret.width, ret.height);
			}
		} catch(CustomShapeException cse){
			// Shape errors go back to the caller, while other failures are only reported in a
			// dialog.
			throw cse;

		} catch (Exception e){
			new MsgDialog("Error: " + e.toString());
			e.printStackTrace();
		}
	}


	public void paint(Graphics grph){

		super.paint(grph);

		// paint is also where the image first gets made when nothing has drawn yet.
		if(this.bufImage == null){
			boolean ret = this.InitImgBuf();
			if(!ret){
				return;
			}
		}

		try{
			grph.drawImage(this.bufImage, 0, 0, null);

		} catch (Exception e){
			new MsgDialog("Error: " + e.toString());
		}
	}

}
