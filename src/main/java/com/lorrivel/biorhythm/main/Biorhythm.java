/*
 * Builds a biorhythm chart for a chosen month from a birth date typed into a row of fields,
 * running either as an applet or, through main, inside a CanvasFrame that supplies its parameters.
 * init lays out the input row and an ImgCanvas, and may prefill the fields. start and the Draw
 * button each call drawGraphRect, then drawBiorhythm, then drawLegend, and all three paint on that
 * canvas. The text fields, selColor and lineWidth are static, and the drawing methods reassign
 * selColor and lineWidth right before each group of drawing calls. The days from birth to the
 * first of the target month come from NISSU, which subtracts two DAYNUMBER values, and they set
 * the phase of the 23, 28 and 33 day sine curves.
 */
package com.lorrivel.biorhythm.main;

import com.lorrivel.biorhythm.components.ButtonPanel;
import com.lorrivel.biorhythm.frames.CanvasFrame;
import com.lorrivel.biorhythm.sec.BiorhythmSecMgr;
import com.lorrivel.biorhythm.util.DialogOwner;
import com.lorrivel.biorhythm.util.Region;
import com.lorrivel.biorhythm.util.ShinToolkit;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

public class Biorhythm extends Applet implements ActionListener {

	//------------------------------------------------------------------------
	// Constants
	//------------------------------------------------------------------------
	public static final Color	bgColor				= Color.lightGray;
	public static final String	TITLE				= "Biorhythm";
	public static final String	VERSION				= "1.2.0";

	/**
	 * Set by main when its single argument is C700 in any letter case; init then switches the
	 * applet to a 14 point Dialog font.
	 */
	public static boolean		bC700				= false;
	
	/**
	 * True unless main has run; main clears it before the frame builds the applet, so init sees
	 * false and adds the Save button only in that mode.
	 */
	private static boolean		is_applet			= true;
	
	public static CanvasFrame	canvasFrame			= null;
	public static ButtonPanel	buttonPanel			= null;
	private static TextField	txfBirthYear		= null;
	private static TextField	txfBirthMonth		= null;
	private static TextField	txfBirthDay			= null;
	private static TextField	txfCurYear			= null;
	private static TextField	txfCurMonth			= null;

	private ImgCanvas			imgCanvas			= null;
	private static Dimension	dimImgCanvas		= null;

	public static final String	BTN_UPDATE			= "Update";
	public static final String	BTN_SAVE			= "Save";
	public static final String	BTN_CLEAR			= "Clear";

	public final static Color	SEL_COLOR_DEFAULT	= Color.black;
	/**
	 * The drawing methods assign this before their lines and strings, for example gray for the
	 * frame's top and bottom edges and blue for the body curve.
	 */
	public static Color			selColor			= SEL_COLOR_DEFAULT;
	
	public static final int		LINE_WIDTH_DEFAULT	= 1;
	public static int			lineWidth			= LINE_WIDTH_DEFAULT;

	/**
	 * Margin in pixels between the canvas edge and the graph frame on each side; with a 1000 by
	 * 600 canvas, drawGraphRect yields left 15, right 985, top 15 and bottom 585.
	 */
	private static final int	FRAME_INSET_TOP		= 15;
	private static final int	FRAME_INSET_LEFT	= 15;
	private static final int	FRAME_INSET_BOTTOM	= 15;
	private static final int	FRAME_INSET_RIGHT	= 15;
	
	/**
	 * Added to the right edge when drawGraphRect draws the frame, so the right border sits one
	 * pixel beyond the Region it returns.
	 */
	private static final int	X_AXIS_WIDTH		= 1;
	private static final int	Y_AXIS_WIDTH		= 1;

	/**
	 * Names passed to getParameter; when run through main, the applet's stub answers them from
	 * Biorhythm.properties, and several of them supply label text as well as the Draw button's
	 * action command.
	 */
	public static final String	PARAM_BIRTHDAY		= "Birthday";
	public static final String	PARAM_TERGETMONTH	= "TargetMonth";
	public static final String	PARAM_DRAW			= "Draw";
	public static final String	PARAM_BODY			= "Body";
	public static final String	PARAM_MIND			= "Mind";
	public static final String	PARAM_INTELLIGENCE	= "Intelligence";
	public static final String	PARAM_X_BODY			= "X_Body";
	public static final String	PARAM_X_MIND			= "X_Mind";
	public static final String	PARAM_X_INTELLIGENCE	= "X_Intelligence";
	public static final String	PARAM_DEF_BIRTHDAY		= "Def_Birthday";

	//------------------------------------------------------------------------
	// Variables
	//------------------------------------------------------------------------
	private boolean		initialDisp	= false;
	
	//------------------------------------------------------------------------
	// Methods
	//------------------------------------------------------------------------
	//[Static primitives]
	public static void main(String[] args) {

		// Installs BiorhythmSecMgr only when no security manager is already present.
		if( System.getSecurityManager() == null ) {
			System.setSecurityManager(new BiorhythmSecMgr());
			System.out.println("* SET BiorhythmSecMgr *");
		}
		// Must come before the CanvasFrame is built, since its constructor calls init, which reads
		// this flag and bC700.
		is_applet	= false;
		
		if( args.length == 1 && args[0].equalsIgnoreCase("C700") ) {
			bC700	= true;
		}

		canvasFrame = new CanvasFrame(Biorhythm.TITLE);

		Dimension dimScreen, dimFrame;
		dimScreen	= Toolkit.getDefaultToolkit().getScreenSize();
		dimFrame	= canvasFrame.getSize();
		// CanvasFrame sizes itself to the screen, so with equal sizes both offsets are 0 and the
		// frame sits at the top left corner.
		int x = (dimScreen.width - dimFrame.width) / 2;
		int y = (dimScreen.height - dimFrame.height) / 2;
		canvasFrame.setLocation(x,y);
		canvasFrame.setVisible(true);
	}

	//[Static accessors]
	public static boolean isApplet() {
		return is_applet;
	}

	//[Public primitives]
	public void init() {

		if( bC700 ) {
			this.setFont(new Font("Dialog", Font.PLAIN, 14));
		}
		this.setBackground(new Color(215,215,240));
		GridBagLayout layout = new GridBagLayout();
		setLayout(layout);
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets	= new Insets(0, 1, 0, 1);
		
		// Column counter for the input row, where each control takes the next cell: run through
		// main, the order is label 0, birth year 1, month 2, day 3, target label 4, year 5, month
		// 6, Draw 7, Save 8 and filler 9; as an applet, Save is skipped and the filler takes
		// column 8.
		int	idx_gbc_x	= 0;
		

		// The panel first shares the GridBagLayout passed to setLayout above; setLayout(layout2)
		// further down replaces the applet's layout and leaves this one to the panel alone.
		buttonPanel = new ButtonPanel(5);
		buttonPanel.setLayout(layout);
		buttonPanel.setBackground(new Color(175,238,238));
		
		Label	lblBirthday	= new Label(getParameter(PARAM_BIRTHDAY));
		gbc.insets	= new Insets(0, 10, 0, 0);
		gbc.gridx		= idx_gbc_x++;
		gbc.gridy		= 0;
		gbc.gridwidth	= 1;
		gbc.gridheight	= 1;
		gbc.weightx		= 0;
		gbc.weighty		= 0;
		gbc.fill			= GridBagConstraints.NONE;
		gbc.anchor		= GridBagConstraints.EAST;
		layout.setConstraints(lblBirthday, gbc);
		buttonPanel.add(lblBirthday);

		txfBirthYear	= new TextField("", 4);
		txfBirthYear.addActionListener(this);
		gbc.insets	= new Insets(0, 0, 0, 0);
		gbc.gridx		= idx_gbc_x++;
		gbc.gridy		= 0;
		gbc.gridwidth	= 1;
		gbc.gridheight	= 1;
		gbc.weightx		= 0;
		gbc.weighty		= 0;
		gbc.fill			= GridBagConstraints.VERTICAL;
		gbc.anchor		= GridBagConstraints.NORTHWEST;
		layout.setConstraints(txfBirthYear, gbc);
		buttonPanel.add(txfBirthYear);

		txfBirthMonth	= new TextField("", 2);
		txfBirthMonth.addActionListener(this);
		gbc.insets	= new Insets(0, 0, 0, 0);
		gbc.gridx		= idx_gbc_x++;
		gbc.gridy		= 0;
		gbc.gridwidth	= 1;
		gbc.gridheight	= 1;
		gbc.weightx		= 0;
		gbc.weighty		= 0;
		gbc.fill			= GridBagConstraints.VERTICAL;
		gbc.anchor		= GridBagConstraints.NORTHWEST;
		layout.setConstraints(txfBirthMonth, gbc);
		buttonPanel.add(txfBirthMonth);

		txfBirthDay	= new TextField("", 2);
		txfBirthDay.addActionListener(this);
		gbc.insets	= new Insets(0, 0, 0, 0);
		gbc.gridx		= idx_gbc_x++;
		gbc.gridy		= 0;
		gbc.gridwidth	= 1;
		gbc.gridheight	= 1;
		gbc.weightx		= 0;
		gbc.weighty		= 0;
		gbc.fill			= GridBagConstraints.VERTICAL;
		gbc.anchor		= GridBagConstraints.NORTHWEST;
		layout.setConstraints(txfBirthDay, gbc);
		buttonPanel.add(txfBirthDay);
		
		// Def_Birthday is expected as year, month and day joined by hyphens: 1990-5-20 splits into
		// three parts that fill the fields and enable drawing in start. Any other number of parts
		// leaves the fields empty and initialDisp false.
		String defBirthDay	= getParameter(PARAM_DEF_BIRTHDAY);
		String[] defs	= defBirthDay.split("-");
		if( defs.length == 3 ) {
			txfBirthYear.setText(defs[0]);
			txfBirthMonth.setText(defs[1]);
			txfBirthDay.setText(defs[2]);
			initialDisp	= true;
		}
		
		Label	lblTargetMonth	= new Label(getParameter(PARAM_TERGETMONTH));
		gbc.insets	= new Insets(0, 10, 0, 0);
		gbc.gridx		= idx_gbc_x++;
		gbc.gridy		= 0;
		gbc.gridwidth	= 1;
		gbc.gridheight	= 1;
		gbc.weightx		= 0;
		gbc.weighty		= 0;
		gbc.fill			= GridBagConstraints.NONE;
		gbc.anchor		= GridBagConstraints.EAST;
		layout.setConstraints(lblTargetMonth, gbc);
		buttonPanel.add(lblTargetMonth);

		Calendar calendar	= Calendar.getInstance();
		txfCurYear	= new TextField("", 4);
		txfCurYear.addActionListener(this);
		gbc.insets	= new Insets(0, 0, 0, 0);
		gbc.gridx		= idx_gbc_x++;
		gbc.gridy		= 0;
		gbc.gridwidth	= 1;
		gbc.gridheight	= 1;
		gbc.weightx		= 0;
		gbc.weighty		= 0;
		gbc.fill			= GridBagConstraints.VERTICAL;
		gbc.anchor		= GridBagConstraints.NORTHWEST;
		layout.setConstraints(txfCurYear, gbc);
		buttonPanel.add(txfCurYear);
		txfCurYear.setText(Integer.toString(calendar.get(Calendar.YEAR)));

		txfCurMonth	= new TextField("", 2);
		txfCurMonth.addActionListener(this);
		gbc.insets	= new Insets(0, 0, 0, 0);
		gbc.gridx		= idx_gbc_x++;
		gbc.gridy		= 0;
		gbc.gridwidth	= 1;
		gbc.gridheight	= 1;
		gbc.weightx		= 0;
		gbc.weighty		= 0;
		gbc.fill			= GridBagConstraints.VERTICAL;
		gbc.anchor		= GridBagConstraints.NORTHWEST;
		layout.setConstraints(txfCurMonth, gbc);
		buttonPanel.add(txfCurMonth);
		// Calendar.MONTH counts from 0, so one is added to show January as 1.
		txfCurMonth.setText(Integer.toString(calendar.get(Calendar.MONTH) + 1));

		// The label text also becomes the button's action command, which actionPerformed compares
		// against the same parameter.
		Button	btnDraw	= new Button(getParameter(PARAM_DRAW));
		btnDraw.addActionListener(this);
		gbc.insets	= new Insets(0, 5, 0, 10);
		gbc.gridx		= idx_gbc_x++;
		gbc.gridy		= 0;
		gbc.gridwidth	= 1;
		gbc.gridheight	= 1;
		gbc.weightx		= 0;
		gbc.weighty		= 0;
		gbc.fill			= GridBagConstraints.NONE;
		gbc.anchor		= GridBagConstraints.NORTHWEST;
		layout.setConstraints(btnDraw, gbc);
		buttonPanel.add(btnDraw);
		btnDraw.setBackground(new Color(0,250,154));

		Button	btnSave;
		if( !is_applet ) {
			btnSave	= new Button(BTN_SAVE);
			btnSave.addActionListener(this);
			gbc.insets	= new Insets(0, 0, 0, 0);
			gbc.gridx		= idx_gbc_x++;
			gbc.gridy		= 0;
			gbc.gridwidth	= 1;
			gbc.gridheight	= 1;
			gbc.weightx		= 0;
			gbc.weighty		= 0;
			gbc.fill			= GridBagConstraints.NONE;
			gbc.anchor		= GridBagConstraints.NORTHWEST;
			layout.setConstraints(btnSave, gbc);
			buttonPanel.add(btnSave);
			btnSave.setBackground(new Color(255,218,185));
		}


		// Takes all spare width (weightx 1 and REMAINDER), so the controls stay packed at the left
		// of the panel.
		Panel pnlFill	= new Panel();
		gbc.insets		= new Insets(0, 0, 0, 0);
		gbc.gridx		= idx_gbc_x++;
		gbc.gridy		= 0;
		gbc.gridwidth	= GridBagConstraints.REMAINDER;
		gbc.gridheight	= 1;
		gbc.weightx		= 1;
		gbc.weighty		= 0;
		gbc.fill			= GridBagConstraints.BOTH;
		gbc.anchor		= GridBagConstraints.NORTHWEST;
		layout.setConstraints(pnlFill, gbc);
		buttonPanel.add(pnlFill);
		pnlFill.setBackground(new Color(175,238,238));


		GridBagLayout layout2 = new GridBagLayout();
		setLayout(layout2);
		
		gbc.insets		= new Insets(0, 0, 0, 0);
		gbc.gridx		= 0;
		gbc.gridy		= 0;
		gbc.gridwidth	= 1;
		gbc.gridheight	= 1;
		gbc.weightx		= 1;
		gbc.weighty		= 0;
		gbc.fill			= GridBagConstraints.BOTH;
		gbc.anchor		= GridBagConstraints.NORTHWEST;
		layout2.setConstraints(buttonPanel, gbc);
		add(buttonPanel);

		// The canvas fills row 1 with weighty 1, so it gets all the height the input row leaves.
		imgCanvas	= new ImgCanvas(this, Biorhythm.TITLE);
		gbc.insets		= new Insets(0, 2, 2, 2);
		gbc.gridx		= 0;
		gbc.gridy		= 1;
		gbc.gridwidth	= GridBagConstraints.REMAINDER;
		gbc.gridheight	= GridBagConstraints.REMAINDER;
		gbc.weightx		= 1;
		gbc.weighty		= 1;
		gbc.fill			= GridBagConstraints.BOTH;
		gbc.anchor		= GridBagConstraints.CENTER;
		layout2.setConstraints(imgCanvas, gbc);
		add(imgCanvas);

		this.setLocation(0,0);
		Dimension dimScreen;
		dimScreen	= Toolkit.getDefaultToolkit().getScreenSize();
		this.setSize(dimScreen.width, dimScreen.height);
		setVisible(true);
	}

	/**
	 * CanvasFrame calls this from windowOpened, after layout has given imgCanvas a real size;
	 * drawGraphRect reads that size, so drawing earlier would scale to an unsized canvas.
	 */
	public void start() {
		if( initialDisp ) {
			Region drawRect	= drawGraphRect();
			drawBiorhythm(drawRect);
			drawLegend(drawRect);
		}
	}

	public void stop() {
	}

	public void destroy() {
	}

	public void actionPerformed(ActionEvent e) {
		String cmdStr	= e.getActionCommand();

		if( cmdStr.equals(getParameter(PARAM_DRAW)) ) {

			// clearCanvas runs first so the new curves do not overlay the previous drawing.
			if( imgCanvas != null ) {
				imgCanvas.clearCanvas();
				Region drawRect	= drawGraphRect();
				drawBiorhythm(drawRect);
				drawLegend(drawRect);
			}

		} else if( cmdStr.equals(BTN_SAVE) ) {

			if( imgCanvas != null ) {
				DialogOwner owner = new DialogOwner();
				// FileDialog takes a Frame as owner, and a temporary DialogOwner serves here and
				// is disposed once the file and directory are read. A SAVE dialog blocks in
				// setVisible until it is closed, and getFile returns null on cancel, so nothing is
				// written then.
				FileDialog fd = new FileDialog(owner, "\ufffd\ufffd \ufffd\ufffd", FileDialog.SAVE);
				fd.setFilenameFilter(null);
				fd.setVisible(true);
				String filename = fd.getFile();
				String dirname = fd.getDirectory();
				owner.dispose();

				if(filename != null) {
					// The check ignores case, so chart.PNG is kept as typed while chart becomes
					// chart.png.
					if(!filename.toLowerCase().endsWith(".png")) {
						filename += ".png";
					}
					imgCanvas.savePNG(dirname + filename);
				}
			}
		}
	}

	//[Private primitives]
	private Region drawGraphRect() {
		// Draws the graph frame inset from the canvas edges, with the top and bottom in gray and
		// the sides in black, and returns the inner bounds that drawBiorhythm and drawLegend scale
		// to.
		Dimension	dim;
		dim	= imgCanvas.getSize();

		int ar_top		= FRAME_INSET_TOP;
		int ar_bottom	= dim.height - FRAME_INSET_BOTTOM;
		int ar_left		= FRAME_INSET_LEFT;
		int ar_right	= dim.width - FRAME_INSET_RIGHT;

		lineWidth	= 1;
		selColor	= Color.gray;
		imgCanvas.drawLine(new Point(ar_left, ar_top), new Point(ar_right + X_AXIS_WIDTH, ar_top), false);
		imgCanvas.drawLine(new Point(ar_left, ar_bottom), new Point(ar_right + X_AXIS_WIDTH, ar_bottom), false);

		lineWidth	= 1;
		selColor	= Color.black;

		imgCanvas.drawLine(new Point(ar_left, ar_top), new Point(ar_left, ar_bottom), false);
		imgCanvas.drawLine(new Point(ar_right + X_AXIS_WIDTH, ar_top), new Point(ar_right + X_AXIS_WIDTH, ar_bottom), false);

		// Region takes top, left, bottom and right in that order; the returned right edge leaves
		// out the X_AXIS_WIDTH shift used for the border.
		return new Region(ar_top, ar_left, ar_bottom, ar_right);
	}

	/**
	 * Places the three curve names 20 pixels below the frame top, each shifted right by its own X_
	 * parameter. A missing or non-numeric value makes parseInt throw, the throw is caught, and the
	 * offset stays 0. The colors match the curves: blue for body, red for mind and green for
	 * intelligence.
	 */
	private void drawLegend(Region drawRect) {
		Font fnt = new Font(null, Font.PLAIN, 16);
		int X;
		
		X = 0;
		try {
			X = Integer.parseInt(getParameter(PARAM_X_BODY));
		}catch( Throwable e ) {
		}
		selColor	= Color.blue;
		imgCanvas.drawString(getParameter(PARAM_BODY), new Point(drawRect.left + X, drawRect.top + 20), fnt);
		
		X = 0;
		try {
			X = Integer.parseInt(getParameter(PARAM_X_MIND));
		}catch( Throwable e ) {
		}
		selColor	= Color.red;
		imgCanvas.drawString(getParameter(PARAM_MIND), new Point(drawRect.left + X, drawRect.top + 20), fnt);
		
		X = 0;
		try {
			X = Integer.parseInt(getParameter(PARAM_X_INTELLIGENCE));
		}catch( Throwable e ) {
		}
		selColor	= new Color(0, 192, 0);
		imgCanvas.drawString(getParameter(PARAM_INTELLIGENCE), new Point(drawRect.left + X, drawRect.top + 20), fnt);
	}
	
	private void drawBiorhythm(Region drawRect) {

		// Each day spans 6 units, so 31 days give 186 units and day n's tick sits at n*6. With a
		// frame 970 pixels wide, xScale is 970/186, about 5.215, which places day 10 at 15 +
		// 60*5.215, pixel 327.
		double	xSizeMax		= 31*6;					//x range: 31 days, 6 units each
		double	xMin			= 0;

		// y runs from -50 to 50 while the curves peak at 40, leaving a margin; with a frame 570
		// pixels tall, yScale is 5.7 and the zero line falls at 585 - 5.7*50 = 300.
		double	ySizeMax		= 100.0/2;
		double	yMax			= ySizeMax;
		double	yMin			= -ySizeMax;

		double	yScale			= 0.0;					//pixels per y unit
		double	xScale			= 0.0;					//pixels per x unit

		//drawing area size
		int xSize	= drawRect.right - drawRect.left;
		int ySize	= drawRect.bottom - drawRect.top;

		// A canvas no larger than the insets yields a size of zero or less; the method then
		// returns before drawing anything, including the repaint.
		if( xSize <= 0 || ySize <= 0 ) return;
		if( xSizeMax <= xMin ) return;
		xScale	= xSize / (xSizeMax - xMin);

		if( yMax <= yMin ) {
			yScale	= 0.0;
		} else {
			yScale	= ySize / (yMax - yMin);
		}

		//x axis
		selColor	= Color.black;
		double	XX				= 0.0;
		double	YY				= 0.0;
		int		X, Y;

		YY = 0.0;
		// Screen y grows downward, so values are measured up from drawRect.bottom: yMin maps to
		// the bottom edge and yMax to the top.
		Y	= (int)(drawRect.bottom - yScale * (YY - yMin));
		X = 0;
		
		imgCanvas.drawLine(new Point(drawRect.left, Y), new Point(drawRect.right, Y), false);

		//birth date and target month
		int			bYear	= ShinToolkit.getInt(txfBirthYear.getText(), 0);
		int			bMonth	= ShinToolkit.getInt(txfBirthMonth.getText(), 0);
		int			bDay	= ShinToolkit.getInt(txfBirthDay.getText(), 0);
		int			sYear	= ShinToolkit.getInt(txfCurYear.getText(), 0);
		int			sMonth	= ShinToolkit.getInt(txfCurMonth.getText(), 0);
		// The day is fixed at 1, so the curve phases are counted to the first of the target month.
		int			sDay	= 1;

		lineWidth	= 1;

		//day ticks and labels; today gets a full-height line
		Calendar calendar = Calendar.getInstance();
		for( int nCnt = 1; nCnt <= 30; nCnt++ ) {
			X = (int)(drawRect.left + (nCnt * 6.0 - xMin) * xScale);
			Y	= (int)(drawRect.bottom - yScale * (YY - yMin));
			String strNengappi	= Integer.toString(nCnt);
			Font fnt = new Font(null, Font.PLAIN, 12);
			// Only when the target month is the current month does today's day get a full-height
			// gray line instead of a tick. Multiples of 10 get ticks of plus or minus 20 pixels,
			// multiples of 5 get plus or minus 10, and the rest get plus or minus 5. Each label is
			// shifted left 4 pixels per digit and raised above its tick.
			if( sYear == calendar.get(Calendar.YEAR) && sMonth == calendar.get(Calendar.MONTH) + 1 && nCnt == calendar.get(Calendar.DAY_OF_MONTH) ) {
				selColor	= Color.gray;
				imgCanvas.drawLine(new Point(X, drawRect.top), new Point(X, drawRect.bottom), false);
				selColor	= Color.black;
				imgCanvas.drawString(strNengappi, new Point(X - 4 * strNengappi.length(), Y - 13), fnt);
			} else if( nCnt % 10 == 0 ) {
				imgCanvas.drawLine(new Point(X, Y - 20), new Point(X, Y + 20), false);
				imgCanvas.drawString(strNengappi, new Point(X - 4 * strNengappi.length(), Y - 23), fnt);
			} else if( nCnt % 5 == 0 ) {
				imgCanvas.drawLine(new Point(X, Y - 10), new Point(X, Y + 10), false);
				imgCanvas.drawString(strNengappi, new Point(X - 4 * strNengappi.length(), Y - 13), fnt);
			} else {
				imgCanvas.drawLine(new Point(X, Y -  5), new Point(X, Y + 5), false);
				imgCanvas.drawString(strNengappi, new Point(X - 4 * strNengappi.length(), Y -  8), fnt);
			}
		}
		lineWidth	= 1;

		//curves
		Point	pnt1	= null;
		Point	pnt2	= null;
		Point	pnt3	= null;

		// Each remainder is the curve's phase in days on the first of the month; birth 2000-03-01
		// and target 2001-01 give 306 days, so the body curve starts at phase 306 % 23 = 7.
		int nissuMiru1		= NISSU(bYear, bMonth, bDay, sYear, sMonth, sDay) % 23;
		int nissuMiru2		= NISSU(bYear, bMonth, bDay, sYear, sMonth, sDay) % 28;
		int nissuMiru3		= NISSU(bYear, bMonth, bDay, sYear, sMonth, sDay) % 33;

		// Samples every half day from rad -1 to 30, 63 points in all. XX = (rad+1)*6 spans 0 to
		// 186, so rad n lands on the tick of day n+1 and the curves cover the whole frame width.
		for( double rad = -1.0; rad <= 30.0; rad+=0.5 ) {
			XX				= (rad+1) * 6;
			int	sX		= (int)(drawRect.left + (XX - xMin) * xScale);

			//body (23 days)
			selColor	= Color.blue;
			// 6.28 approximates 2π, so this sine repeats every 23 days, and amplitude 40 keeps it
			// inside the range of plus or minus 50.
			double yVal	= 40.0 * Math.sin((rad+nissuMiru1) / 23.0 * 6.28);

			int	sY		= (int)(drawRect.bottom - yScale * (yVal - yMin));

			// The first sample only records its point; each later sample draws a segment from the
			// previous point and then becomes the previous point. The mind and intelligence curves
			// repeat this with pnt2 and pnt3.
			if( pnt1 != null ) {
				Point pntNext	= new Point(sX, sY);
				imgCanvas.drawLine(pnt1, pntNext, false);
				pnt1	= pntNext;
			} else {
				pnt1	= new Point(sX, sY);
			}
			

			//mind (28 days)
			selColor	= Color.red;
			yVal	= 40.0 * Math.sin((rad+nissuMiru2) / 28.0 * 6.28);

			sY		= (int)(drawRect.bottom - yScale * (yVal - yMin));

			if( pnt2 != null ) {
				Point pntNext	= new Point(sX, sY);
				imgCanvas.drawLine(pnt2, pntNext, false);
				pnt2	= pntNext;
			} else {
				pnt2	= new Point(sX, sY);
			}
			

			//intelligence (33 days)
			selColor	= new Color(0,192,0);
			yVal	= 40.0 * Math.sin((rad+nissuMiru3) / 33.0 * 6.28);

			sY		= (int)(drawRect.bottom - yScale * (yVal - yMin));

			if( pnt3 != null ) {
				Point pntNext	= new Point(sX, sY);
				imgCanvas.drawLine(pnt3, pntNext, false);
				pnt3	= pntNext;
			} else {
				pnt3	= new Point(sX, sY);
			}
		}
		imgCanvas.repaint();
	}


	/*---------------------------------------------*
	 * Number of days from the birth date to the
	 * target date.
	 ----------------------------------------------*/
	private int NISSU(int bYear, int bMonth, int bDay, int sYear, int sMonth, int sDay) {
		int tmpYear1	= bYear;
		int tmpMonth1	= bMonth;
		
		int tmpYear2	= sYear;
		int tmpMonth2	= sMonth;
		
		int ret			= 0;
		
		// January and February become months 13 and 14 of the prior year for both dates, so
		// DAYNUMBER's month term counts from March; 2001-01-01 becomes month 13 of 2000.
		if( bMonth == 1 || bMonth == 2 ) {
			tmpMonth1	= bMonth + 12;
			tmpYear1	= bYear - 1;
		}
		if( sMonth == 1 || sMonth == 2 ) {
			tmpMonth2	= sMonth + 12;
			tmpYear2	= sYear - 1;
		}
		
		// For example, 2000-03-01 gives DAYNUMBER 730516 and 2000-04-01 gives 730547, a difference
		// of 31, the days in March.
		ret	= DAYNUMBER(tmpYear2, tmpMonth2, sDay) - DAYNUMBER(tmpYear1, tmpMonth1, bDay);
		
		return ret;
	}
	/*---------------------------------------------*
	 * Serial day number of a date; January and
	 * February count as months 13 and 14 of the
	 * previous year.
	 ----------------------------------------------*/
	private int DAYNUMBER(int year, int month, int day) {
		// 365.25*year adds a leap day every fourth year, and year/400 - year/100 takes out the
		// century leap days the Gregorian calendar drops. (int)(30.59*(month-2)) adds the month
		// offsets from March, giving 30 for month 3, 61 for month 4 and 336 for month 13. So
		// 2000-03-01 gives 730500 + 5 - 20 + 30 + 1 = 730516, and callers use only differences
		// between two results.
		return (int)(365.25 * year) + year/400 - year/100 +(int)(30.59*(month-2)) + day;
	}
	
}
