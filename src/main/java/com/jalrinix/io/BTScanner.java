/*
 * Lazily created single instance that reads console lines from System.in; askForString returns the
 * trimmed answer, or the default when the answer is blank.
 */
package com.jalrinix.io;

import java.util.Scanner;

public class BTScanner {
	private static BTScanner inst = null;
	private Scanner scanner = new Scanner(System.in);
	private String resp;
	
	public static BTScanner inst() {
		if (inst==null) inst = new BTScanner();
		return inst;
	}
	
	private BTScanner() {
		
	}
	
	public String askForString(String question, String def) {
		System.out.print(question + " ");
		if (def!=null) System.out.print("(default=" + def + ") ");
		resp = scanner.nextLine().trim();
		if (resp.length()==0) {
			return def;
		} else {
			return resp;
		}
	}
	
	public boolean askForYesOrNo(String question) {
		System.out.print(question + " ");
		resp = scanner.nextLine().trim().toLowerCase();
		if (resp.equals("y")) {
			return true;
		} else if (resp.equals("n")) {
			return false;
		} else {
			// Any other answer, including an empty one, asks again by recursion.
			return askForYesOrNo(question);
		}
	}
	
}
