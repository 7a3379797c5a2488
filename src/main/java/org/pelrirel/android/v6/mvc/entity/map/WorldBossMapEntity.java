/*
 * Describes a world boss on the map: its name, type, x and y position, a hit-points Info with text
 * and value strings, the available Actions flags and an attackNotAllowedMessage string. Each field
 * is written by a setter; object fields stay null and numbers 0 until then.
 */
package org.pelrirel.android.v6.mvc.entity.map;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class WorldBossMapEntity extends BaseEntity {
	private String attackNotAllowedMessage;
	private Actions availableActions;
	private Info hitPointsInfo;
	private String name;
	private int type;
	private int x;
	private int y;

	public String getAttackNotAllowedMessage() {
		return attackNotAllowedMessage;
	}

	public Actions getAvailableActions() {
		return availableActions;
	}

	public Info getHitPointsInfo() {
		return hitPointsInfo;
	}

	public void setAttackNotAllowedMessage(String attackNotAllowedMessage) {
		this.attackNotAllowedMessage = attackNotAllowedMessage;
	}

	public void setAvailableActions(Actions availableActions) {
		this.availableActions = availableActions;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public void setHitPointsInfo(Info hitPointsInfo) {
		this.hitPointsInfo = hitPointsInfo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	/**
	 * Actions and Info declare no serialVersionUID, so serialization derives one from the class
	 * structure and any member change alters it.
	 */
	public static class Actions implements Serializable {
		private boolean canAddBookmark;
		private boolean canAttack;

		public boolean getCanAddBookmark() {
			return canAddBookmark;
		}

		public boolean getCanAttack() {
			return canAttack;
		}

		public void setCanAddBookmark(boolean canAddBookmark) {
			this.canAddBookmark = canAddBookmark;
		}

		public void setCanAttack(boolean canAttack) {
			this.canAttack = canAttack;
		}
	}

	public static class Info implements Serializable {
		private String text;
		/**
		 * The value is a string, not a number, so hit points arrive as text and need parsing
		 * before any arithmetic.
		 */
		private String value;

		public void setText(String text) {
			this.text = text;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public String getText() {
			return text;
		}

		public String getValue() {
			return value;
		}
	}
}
