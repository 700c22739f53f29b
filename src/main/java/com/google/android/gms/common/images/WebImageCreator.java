/*
 * Rebuilds a WebImage from a SafeParcel-encoded Parcel. It reads the object header to find where
 * the object ends, then reads one field per header until that position. Ids 1 to 4 fill m, uri, j
 * and i, and unknown ids are skipped. It then checks that it stopped exactly at the end.
 */
package com.google.android.gms.common.images;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class WebImageCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Any field missing from the parcel keeps this default: 0, or null for the Uri.
    int i = 0;
    int j = 0;
    int m = 0;
    Uri uri = null;
    while (parcel.dataPosition() < end)
    {
      int header = parcel.readInt();
      // The low 16 bits of the header hold the field id
      switch (0xFFFF & header)
      {
      default: 
        // Skipping unknown ids lets parcels that carry extra fields still be read.
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 1: 
        m = SafeParcelReader.readInt(parcel, header);
        break;
      case 2: 
        uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
        break;
      case 3: 
        j = SafeParcelReader.readInt(parcel, header);
        break;
      case 4: 
        i = SafeParcelReader.readInt(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Constructor order is field 1, 2, 3, 4, so j (field 3) comes before i (field 4).
    return new WebImage(m, uri, j, i);
  }
  
  @Override
  public final Object[] newArray(int size)
  {
    return new WebImage[size];
  }
}
