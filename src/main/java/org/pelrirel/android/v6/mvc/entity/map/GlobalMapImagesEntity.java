/*
 * Holds map image data: an array of chars strings and an array of ObjectsItem entries, each
 * pairing a type and level with an Image whose path is a string; the arrays and each Image stay
 * null until their setters run.
 */
package org.pelrirel.android.v6.mvc.entity.map;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class GlobalMapImagesEntity extends BaseEntity {
	private static final long serialVersionUID = -2671767270933390226L;
	private String[] chars;
	private ObjectsItem[] objects;

	public String[] getChars() {
		return chars;
	}

	public ObjectsItem[] getObjects() {
		return objects;
	}

	public void setChars(String[] chars) {
		this.chars = chars;
	}

	public void setObjects(ObjectsItem[] objects) {
		this.objects = objects;
	}

	public static class ObjectsItem implements Serializable {
		private static final long serialVersionUID = 3542075041269003173L;
		private Image image;
		private int level;
		private int type;

		public Image getImage() {
			return image;
		}

		public void setImage(Image image) {
			this.image = image;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getLevel() {
			return level;
		}

		public int getType() {
			return type;
		}

		public static class Image implements Serializable {
			/**
			 * A serialVersionUID of 1L is still fixed; changing it stops earlier serialized
			 * instances from deserializing.
			 */
			private static final long serialVersionUID = 1L;
			private String path;

			public String getPath() {
				return path;
			}

			public void setPath(String path) {
				this.path = path;
			}
		}
	}
}
