/*
 * Holds a unit type and a count that can be passed either as Serializable or as an Android
 * Parcelable. The parcel constructor reads the string and then the int in the same order
 * writeToParcel writes them, so the two must change together.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.campaign;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Units implements Serializable, Parcelable {

	private static final long serialVersionUID = -688161904623069274L;

	private Units(Parcel in) {
		type = in.readString();
		count = in.readInt();
	}

	public Units() {
		super();
	}

	private String type;

	private int count;

	public Units(String type, int count) {
		this();
		this.type = type;
		this.count = count;
	}

	public String getType() {
		return type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type);
		dest.writeInt(count);
	}

	public static final Parcelable.Creator<Units> CREATOR = new Parcelable.Creator<Units>() {
		@Override
		public Units createFromParcel(Parcel in) {
			return new Units(in);
		}

		@Override
		public Units[] newArray(int size) {
			return new Units[size];
		}
	};
}
