/*
 * Holds one shared session: the user's id, keys and session ids restored at startup, the server
 * address, and the lists of basic data and their classes. Each lookup searches its list in order
 * and returns the first match, or null when nothing matches.
 */
package com.selmero.lib;

import com.selmero.lib.Protocol.BASIC;
import com.selmero.lib.Protocol.BASICCLASS;

import java.util.ArrayList;

/**
 * The signed-in user's session and the basic data of the server.
 */
public class SESSION {
	public static SESSION instance;

	public int userid;
	public String key = "";
	public String iv = "";
	public String sid = "";
	public String sessionid = "";
	// the server address: a setting (system property selmero.server), then the config's "server"
	public String server = System.getProperty("selmero.server", "http://127.0.0.1:8080");
	public int updateflag;

	public ArrayList<BASICCLASS> repairclass = new ArrayList<BASICCLASS>();
	public ArrayList<BASICCLASS> wareclass = new ArrayList<BASICCLASS>();
	public ArrayList<BASIC> repair = new ArrayList<BASIC>();
	public ArrayList<BASIC> ware = new ArrayList<BASIC>();

	/**
	 * Created lazily on the first call; BaseMobile fills the saved fields when the application
	 * starts.
	 */
	public static SESSION getInstance() {
		if (instance == null) {
			instance = new SESSION();
		}
		return instance;
	}

	public BASICCLASS getRepairClass(long id) {
		for (BASICCLASS c : repairclass) {
			if (c.id == id)
				return c;
		}
		return null;
	}

	public BASICCLASS getRepairClass(String name) {
		for (BASICCLASS c : repairclass) {
			if (c.name.equals(name))
				return c;
		}
		return null;
	}

	public BASIC getWare(long id) {
		return find(ware, id);
	}

	public BASIC getRepair(long id) {
		return find(repair, id);
	}

	/**
	 * The linear search behind getWare and getRepair; when ids repeat, the earlier item wins.
	 */
	private static BASIC find(ArrayList<BASIC> list, long id) {
		for (BASIC b : list) {
			if (b.id == id)
				return b;
		}
		return null;
	}
}
