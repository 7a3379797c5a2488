/*
 * Holds a named integer choice with an optional sort position for a picker dialog, and lets it
 * travel through a Parcel.
 */
package org.pelrirel.android.v6.dialog;

import android.os.Parcel;
import android.os.Parcelable;

public class PickerDialogValue implements Parcelable
{
	public String name;
	public int value;
	public int order;

	/**
	 * This form leaves order at 0.
	 */
	public PickerDialogValue(String name, int value)
	{
		this.name = name;
		this.value = value;
	}
	
	public PickerDialogValue(String name, int value, int order) 
	{
		this.name = name;
		this.value = value;
		this.order = order;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		// The order here is name, value, order; the private Parcel constructor reads the fields
		// back in the same order, so both must change together.
		out.writeString(name);
		out.writeInt(value);
		out.writeInt(order);
	}

	public static final Creator<PickerDialogValue> CREATOR = new Creator<PickerDialogValue>() {

		@Override
		public PickerDialogValue createFromParcel(Parcel source)
		{
			return new PickerDialogValue(source);
		}

		@Override
		public PickerDialogValue[] newArray(int size)
		{
			return new PickerDialogValue[size];
		}
	};

	private PickerDialogValue(Parcel in)
	{
		this.name = in.readString();
		this.value = in.readInt();
		this.order = in.readInt();
	}
}
