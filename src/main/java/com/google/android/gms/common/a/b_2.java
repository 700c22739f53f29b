package com.google.android.gms.common.a;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.uu;

public final class b_2
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    // end marks where this object's fields stop in the parcel. Reading continues until that
    // position.
    int end = uu.a(parcel);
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
        // Unknown field ids are skipped, so extra fields do not break this reader.
        uu.b(parcel, header);
        break;
      case 1: 
        m = uu.d(parcel, header);
        break;
      case 2: 
        uri = uu.a(parcel, header, Uri.CREATOR);
        break;
      case 3: 
        j = uu.d(parcel, header);
        break;
      case 4: 
        i = uu.d(parcel, header);
      }
    }
    uu.t(parcel, end);
    // The arguments are in field id order (1, 2, 3, 4), not in read order.
    return new a_2(m, uri, j, i);
  }
  
  @Override
  public final Object[] newArray(int size)
  {
    return new a_2[size];
  }
}
