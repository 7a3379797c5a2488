package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import java.io.Serializable;

/**
 * Alliance that spies are sent to or that a report is about: its id, name and points, fixed at
 * construction.
 */
public class SpyAlliance implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	private long points;

	public SpyAlliance(int id, String name, long points) {
		this.id = id;
		this.name = name;
		this.points = points;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public long getPoints() {
		return points;
	}

}
