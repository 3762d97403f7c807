/*
 * Static helpers for marker-based string slicing and replacement, byte and object array searches,
 * file names, whole-file text reads and writes, simple mail-file parsing and a named-thread check.
 * The methods share no state. Most answer bad input with null, -1, false or an unchanged copy
 * instead of throwing. copyFile is built on getFileText and writeFile, so it copies text line by
 * line.
 */
package com.lorrivel.biorhythm.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class ShinToolkit {

	public static Range getSubstringIgnoreCase(
			String str, String from, String to, int idx
		){
		// The indices are found in lowercased copies and returned as they are.
		if(str == null || from == null || to == null
		|| str.equals("") || from.equals("") || to.equals(""))
		{
			return null;
		}
		return getSubstring(
					str.toLowerCase(), from.toLowerCase(), to.toLowerCase(), idx
				);
	}

	public static Range getSubstring(
			String str, String from, String to, int idx
		){
		if(str == null || from == null || to == null
		|| str.equals("") || from.equals("") || to.equals(""))
			return null;

		String myStr = new String(str);
		int start = idx;

		// Each pass takes the next closing marker at or after idx, then looks back for the nearest
		// opening marker that ends before it.
		while(idx >= 0){
			idx = myStr.indexOf(to, idx);
			if(idx == -1){
				return null;
			}
			int start_ = myStr.lastIndexOf(from, idx - from.length());
			// The opening marker must not start before the original index; if it does, the search
			// moves past this closing marker. For "a[b]c[d]" with markers "[" and "]", the result
			// holds 2 and 2 (the "b") from index 0, and 6 and 6 from index 4.
			if(start_ != -1 && start_ >= start && idx > start_){
				return new Range(
					start_ + from.length(),
					idx - 1
				);
			}
			idx += to.length();
		}
		return null;
	}

	public static int getInt(String str, int defaultVal){
		int val = defaultVal;
		if(str != null){
			try{
				val = Integer.parseInt(str);
			}catch(NumberFormatException nfe){
				val = defaultVal;
			}
		}
		return val;
	}


	public static String replaceStr(String s, String os, String ns){
		String ret;

		if (s == null)
			s = "";

		if (os == null)
			os = "";

		if (ns == null)
			ns = "";

		// Walks from the end to the front, so text just inserted lies after si and is never
		// searched again: replaceStr("aXbX", "X", "YY") gives "aYYbYY".
		int si = s.length() - 1;
		int oi = os.length();

		ret = new String(s);
		while (si >= 0){
			si = ret.lastIndexOf(os, si);

			if (si >= 0){
				try {
					ret = ret.substring(0, si) 
								+ ns + ret.substring(si + oi);

				}catch(StringIndexOutOfBoundsException e){
					break;
				}
			}
			// The next match must end before the one just replaced, so it never takes in inserted text.
			si -= Math.max(oi, 1);
		}
		return ret;
	}

	public static String replaceFirstRange(
			String objStr, int startIdx,
			String startN, String endN,
			String rStr
		){

		try{
			// The part before startIdx is kept as is and the range replacement applies only after
			// it; a startIdx outside the string leaves objStr unchanged.
			return objStr.substring(0, startIdx).concat(
				replaceFirstRange(
					objStr.substring(startIdx),
					startN,
					endN,
					rStr
				)
			);
		}catch(IndexOutOfBoundsException e){
			e.printStackTrace();

			return objStr;
		}
	}

	public static String replaceFirstRange(
			String str, String startN, String endN, String rStr
		){

		if(startN == null || endN == null
		|| startN.equals("") || endN.equals("")){
			return new String(str);
		}

		if(str == null){
			str = "";
		}
		if(rStr == null){
			rStr = "";
		}

		String ret = new String(str);

		int startIndex = ret.indexOf(startN);
		// endIndex is the last character of the first endN, so the replaced span includes both
		// markers; it stays -1 when endN is absent.
		int endIndex = ret.indexOf(endN);
		if(endIndex != -1){
			endIndex += endN.length() - 1;
		}
		// With "x<a>y</a>z", markers "<a>" and "</a>" and rStr "Q", startIndex is 1 and endIndex
		// is 8, and the result is "xQz".
		if(startIndex == -1 || endIndex == -1 || endIndex < startIndex){
			return ret;
		}

		try{
			if(endIndex + 1 < ret.length()){
				ret = ret.substring(0, startIndex) + rStr
						+ ret.substring(endIndex + 1);
			}else{
				ret = ret.substring(0, startIndex) + rStr;
			}
		}catch(StringIndexOutOfBoundsException e){
			;
		}

		return ret;
	}

	public static String getASCII(byte[] bb){
		String val = "";
		if(bb != null){
			try{
				// Falls back to the default charset if the ASCII name is unsupported; null input
				// gives an empty string.
				val = new String(bb, "ASCII");

			}catch(UnsupportedEncodingException uee){
				val = new String(bb);
			}
		}
		return val;
	}

	public static String setEndWith(String str, String suffix){
		if(str != null && suffix != null && !str.endsWith(suffix)){
			str += suffix;
		}
		return str;
	}


	public static byte[] concat(byte[] b1, byte[] b2){
		// Null if either array is null; otherwise a new array with b1 followed by b2.
		if(b1 == null || b2 == null){
			return null;
		}

		byte[] dst = new byte[b1.length + b2.length];
		try{
			System.arraycopy(b1, 0, dst, 0, b1.length);
			System.arraycopy(b2, 0, dst, b1.length, b2.length);
			return dst;
		}catch(Exception e){
			return null;
		}
	}

	public static int getIdx(byte b, byte[] ba, int startIdx, int rptIdx){
		if(ba == null){
			return -1;
		}

		int ret = -1;
		// Finds the rptIdx-th occurrence of b at or after startIdx, with rptIdx of 0 or less
		// counted as 1, or -1 if there are fewer. For 5 in {5,1,5,5} from 0 with rptIdx 3, the
		// hits are 0, 2 and 3, so 3 is returned.
		int cnt = (rptIdx <= 0 ? 1 : rptIdx);
		int idx = startIdx;
		for(int i = 0; i < cnt; i++){
			ret = getNextIdx(b, ba, idx);
			if(ret == - 1){
				break;
			}
			if(i >= cnt - 1){
				break;
			}

			idx = ret + 1;
		}
		return ret;
	}

	public static int getNextIdx(byte b, byte[] ba, int startIdx){
		int ret = -1;
		if(ba != null){
			for(int i = startIdx; i < ba.length; i++){
				if(ba[i] == b){
					ret = i;
					break;
				}
			}
		}
		return ret;
	}

	public static int getNextIdx(byte[] ptn, byte[] ba, int startIdx){
		if(ba == null || ptn == null){
			return -1;
		}

		// The upper bound keeps ba[i + j] inside the array for every pattern position.
		for(int i = startIdx; i <= ba.length - ptn.length; i++){
			if(ba[i] == ptn[0]){
				int j = 1;
				while(j < ptn.length && ba[i + j] == ptn[j]){
					j ++;
				}
				if(j >= ptn.length){
					return i;
				}
			}
		}

		return -1;
	}

	public static int getNextIdx(Object obj, Object[] obja, int startIdx){
		int ret = -1;
		if(obja != null){

			for(int i = startIdx; i < obja.length; i++){
				// Null elements are skipped, so a null obj never matches.
				if(obja[i] == null){
					continue;
				}
				if(obja[i].equals(obj)){
					ret = i;
					break;
				}
			}
		}
		return ret;
	}

	public static int getLastIdx(byte b, byte[] ba){
		int ret = -1;
		if(ba != null){
			for(int i = ba.length - 1; i >= 0; i--){
				if(ba[i] == b){
					ret = i;
					break;
				}
			}
		}
		return ret;
	}

	public static boolean equals(
								byte[] b1, int offset1, 
								byte[] b2, int offset2,
								int len
				){
		// Two nulls count as equal, an index outside either array gives false, and a len of 0 or
		// less gives true.
		if(b1 == null && b2 == null){
			return true;
		}else if(b1 == null || b2 == null){
			return false;
		}

		try{
			for(int i = 0; i < len; i++){
				if(b1[offset1 + i] != b2[offset2 + i]){
					return false;
				}
			}
		}catch(Exception e){
			return false;
		}
		return true;
	}

	public static String getFileTitle(String url){
		if(url == null){
			return null;
		}

		File f = new File(url);
		String fname = f.getName();

		// Only the last extension is removed: "dir/report.tar.gz" gives "report.tar", and a name
		// without a dot is returned whole.
		String ext = getFileExt(url, true);
		String title = fname.substring(0, fname.length() - ext.length());
		return title;
	}

	public static String getFileExt(String url, boolean dotAdd){

		File f = new File(url);
		String fname = f.getName();

		// Looks only at the name part, so dots in directory names are ignored; "a.txt" gives
		// "txt", or ".txt" with dotAdd.
		int idx = fname.lastIndexOf(".");
		if(idx >= 0){
			try{
				fname = fname.substring(idx + 1);
				if(dotAdd){
					fname = "." + fname;
				}
			}catch(StringIndexOutOfBoundsException e){
				fname = "";
			}
		}else{
			fname = "";
		}

		return fname;
	}

	public static String[] getFileList(String url, boolean absolute){

		if(url == null){
			return null;
		}

		File dir = new File(url);
		if(dir != null){
			try{
				// list returns null when the path is not a readable directory, and that null is
				// passed on.
				String[] files = dir.list();
				if(files == null){
					return null;

				} else if(!absolute){
					return files;
				}

				String[] afiles = new String[files.length];
				// Absolute mode prefixes each name with url, adding a separator only if url lacks
				// one.
				String root = setEndWith(url, File.separator);
				for(int i = 0 ; i < files.length; i++){
					afiles[i] = root + files[i];
				}
				return afiles;

			}catch(SecurityException se){
				return null;
			}
		}
		return null;
	}

	public static boolean copyFile(
				String fromPath, String toPath, boolean isMove
			){

		if(fromPath == null || toPath == null){
			return false;
		}

		// Content goes through getFileText, so the copy has its line endings changed to the
		// platform separator.
		String text = getFileText(fromPath);
		if(text == null){
			return false;
		}
		boolean ret = writeFile(toPath, text);
		// A move deletes the source only after a successful write; whether the delete worked is
		// not checked.
		if(ret && isMove){
			File f = new File(fromPath);
			try{
				f.delete();
			}catch(SecurityException se){
				;
			}
		}

		return ret;
	}

	public static boolean writeFile(String filePath, String text){
		if(text == null){
			text = "";
		}

		if(filePath != null){
			FileWriter fw = null;
			BufferedWriter bw = null;

			try{
				// FileWriter replaces any existing file and uses the default charset; null text
				// writes an empty file.
				fw = new FileWriter(filePath);
				bw = new BufferedWriter(fw);
				bw.write(text);
				bw.flush();

				return true;

			}catch(Exception e){
				e.printStackTrace();

			}finally{
				if(bw != null){
					try{
						bw.close();

					}catch(IOException e){
						;
					}
				}
			}
		}

		return false;
	}

	public static String getFileText(String filePath){

		String ls = null;
		File f = new File(filePath);
		try{
			// Null when the file cannot be read or reading fails.
			if(!f.canRead()){
				return null;
			}
		}catch(SecurityException se){
			return null;
		}

		String line = null;
		FileReader fr = null;
		String text = "";
		try{
			fr = new FileReader(f);
			BufferedReader br = new BufferedReader(fr);

			ls = System.getProperty("line.separator");

			while((line = br.readLine()) != null){

				// Every line, including the last, ends with the platform separator, whatever
				// endings the file had.
				text = text.concat(line + ls);
			}
			fr.close();
			fr = null;

		}catch(IOException e){
			return null;

		}finally{
			if(fr != null){
				try{
					fr.close();

				}catch(IOException e){
					;
				}
			}
		}

		return text;
	}

	public static String getMailText(String filePath){

		if(filePath == null){
			return null;
		}

		File f = new File(filePath);
		try{
			if(!f.canRead()){
				return null;
			}
		}catch(SecurityException se){
			return null;
		}

		String line = null;
		FileReader fr = null;
		String text = "";
		try{
			fr = new FileReader(f);
			BufferedReader br = new BufferedReader(fr);

			String ls = System.getProperty("line.separator");

			boolean head = true;
			// A line holding just "." ends reading, as does end of file.
			while(	(line = br.readLine()) != null
				&&	!line.equals(".")
			){
				if(head){
					// While in the header, Subject lines with text are dropped.
					if(line.startsWith("Subject:") && line.length() > 8){
						continue;
					}else if(line.equals("")){
						// The first blank line ends the header and discards everything collected
						// so far, so only the body is returned; without a blank line the other
						// header lines stay in the result.
						text = "";
						head = false;
						continue;
					}
				}

				text += (line + ls);
			}
			fr.close();
			fr = null;

		}catch(IOException e){
			return null;

		}finally{
			if(fr != null){
				try{
					fr.close();

				}catch(IOException e){
					;
				}
			}
		}

		return text;
	}

	public static String getMailSubject(String filePath){

		String ss = null;

		if(filePath == null){
			return null;
		}

		File f = new File(filePath);
		try{
			if(!f.canRead()){
				return null;
			}
		}catch(SecurityException se){
			return null;
		}

		String line = null;
		FileReader fr = null;
		try{
			fr = new FileReader(f);
			BufferedReader br = new BufferedReader(fr);

			while(	(line = br.readLine()) != null
				&&	!line.equals(".")
			){
				// Only the header is searched: the first blank line stops the loop, and a bare
				// "Subject:" with nothing after it is not taken.
				if(line.startsWith("Subject:") && line.length() > 8){
					try{
						ss = line.substring(8).trim();

					}catch(StringIndexOutOfBoundsException e){
						ss = "";
					}
					break;

				}else if(line.equals("")){
					break;
				}
			}
			fr.close();
			fr = null;

		}catch(IOException e){
			return null;

		}finally{
			if(fr != null){
				try{
					fr.close();

				}catch(IOException e){
					;
				}
			}
		}

		// Null when no subject line was found, otherwise the trimmed text after "Subject:".
		return ss;
	}


	public synchronized static boolean isAliveThread(String th_name){
		if(th_name == null){
			return false;
		}

		// enumerate copies only threads of the current thread's group and its subgroups, so
		// threads in other groups are not found.
		Thread[] th_group = new Thread[Thread.activeCount()];
		Thread.enumerate(th_group);
		for(int i = 0; i < th_group.length; i++){
			// Slots stay null when fewer threads are enumerated than counted.
			if(th_group[i] != null && th_group[i].getName().equals(th_name)){
				return true;
			}
		}

		return false;
	}


}
