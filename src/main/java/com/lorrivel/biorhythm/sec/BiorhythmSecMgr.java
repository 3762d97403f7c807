/*
 * Security manager for the standalone run. It permits every check, so the program may show the
 * save dialog, write the PNG file and exit when its window closes.
 */
package com.lorrivel.biorhythm.sec;

import java.security.Permission;

public class BiorhythmSecMgr extends SecurityManager {

	public void checkPermission(Permission perm){
	}
}
