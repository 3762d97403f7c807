/*
 * Builds and shows a centred message box with one row per message string and either an OK button
 * or an OK and Cancel pair. The constructors do all the work: layout, pack, centring and
 * setVisible(true). For the modal dialogs the short forms create, the constructor call therefore
 * returns only after the dialog is closed. Pressing a button stores its label in the shared
 * selButton before disposing the dialog, while closing the window leaves selButton as it was.
 */
package com.lorrivel.biorhythm.util;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

@SuppressWarnings("serial")
public class MsgDialog
extends Dialog implements ActionListener{

	public static final int OK = 0;
	public static final int OK_CANCEL = 1;

	public static final String BTN_OK = "   OK   ";
	public static final String BTN_CANCEL = "Cancel ";

	/**
	 * Label of the last button pressed in any MsgDialog, such as BTN_OK with its padding spaces;
	 * null until one is pressed.
	 */
	public static String selButton = null;

	public MsgDialog(String msg){
		this(new String[]{msg}, OK);
	}

	public MsgDialog(String[] msg, int buttonType){
		// Each short-form dialog gets its own new DialogOwner frame as parent, disposed with it.
		this(
			new DialogOwner(),
			"Biorhythm",
			true,
			msg,
			buttonType
		);
		// The dialog is modal, so it is closed by now and its owner can go too.
		getOwner().dispose();
	}

	public MsgDialog(
		Frame owner,
		String title,
		boolean modal,
		String[] msg,
		int buttonType
	){
		super(owner, title, modal);

		GridBagLayout gb = new GridBagLayout();
		this.setLayout(gb);
		GridBagConstraints gbc = new GridBagConstraints();

		this.setBackground(Color.WHITE);
		
		for(int i = 0; i < msg.length; i++){
			Label label = new Label(msg[i]);

			gbc.insets = new Insets(2, 1, 0, 1);
			// REMAINDER ends the row, so every message gets a row of its own.
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.CENTER;
			gb.setConstraints(label, gbc);
			this.add(label);

			label.setBackground(this.getBackground());
		}
		
		if(buttonType == MsgDialog.OK){

			Button button = new Button(BTN_OK);
			button.addActionListener(this);

			gbc.insets = new Insets(7, 1, 0, 1);
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.fill = GridBagConstraints.NONE;
			gbc.anchor = GridBagConstraints.CENTER;
			gb.setConstraints(button, gbc);
			this.add(button);

		} else if(buttonType == MsgDialog.OK_CANCEL){

			Button button = new Button(BTN_OK);
			button.addActionListener(this);

			gbc.insets = new Insets(7, 1, 0, 3);
			// Explicit columns 0 and 1, anchored east and west, make the two buttons meet at the
			// centre.
			gbc.gridx = 0;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.gridwidth = GridBagConstraints.RELATIVE;
			gbc.fill = GridBagConstraints.NONE;
			gbc.anchor = GridBagConstraints.EAST;
			gb.setConstraints(button, gbc);
			this.add(button);
			
			button = new Button(BTN_CANCEL);
			button.addActionListener(this);
			
			gbc.insets = new Insets(7, 3, 0, 1);
			gbc.gridx = 1;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.fill = GridBagConstraints.NONE;
			gbc.anchor = GridBagConstraints.WEST;
			gb.setConstraints(button, gbc);
			this.add(button);
		}
		
		// pack must run first, since the centring below uses the packed size.
		this.pack();
		
		this.addWindowListener(
			new WindowAdapter(){
				public void windowClosing(WindowEvent e){
					dispose();
				}
			}
		);
		
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension mySize = this.getSize();
		// For a 1920x1080 screen and a 300x150 dialog this places it at (810, 465).
		this.setLocation(
				(dim.width - mySize.width) / 2,
				(dim.height - mySize.height) / 2
				);

		this.setResizable(false);
		this.setVisible(true);
	}
	
	public Insets getInsets(){
		// Fixed margins: 40 pixels at the top and 20 on the other sides.
		return new Insets(
			(int)(20 * 2.0),
			(int)(10 * 2.0),
			(int)(10 * 2.0),
			(int)(10 * 2.0)
		);
	}
	
	public void actionPerformed(ActionEvent e){
		
		// A Button's action command defaults to its label, so this is BTN_OK or BTN_CANCEL.
		selButton = e.getActionCommand();

        dispose();
	}
}
