/*
 * Carries a file descriptor, request code, mode, Drive id, force-write flag and tag across a
 * Parcel. Each value is written as a numbered field inside a block that ParcelFieldWriter opens
 * and closes. The numbers used are 2, 3, 4, 5, 7 and 8, and CREATOR is a ParcelCreator built with
 * 21.
 */
package app.drive.parcel;

import app.parcel.ParcelCreator;

import parcels.BaseParcelable;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;

import writers.ParcelFieldWriter;

/**
 * Wraps a ParcelFileDescriptor
 */
public final class DriveFileRequest extends BaseParcelable
{ public static final Parcelable.Creator<DriveFileRequest> CREATOR = new ParcelCreator ( 21 ); public final ParcelFileDescriptor fileDescriptor; public final int mode; public final DriveId driveId; public final boolean forceWrite; public final String tag; public final int requestCode;

 public DriveFileRequest ( ParcelFileDescriptor fileDescriptor, int requestCode, int mode, DriveId driveId, boolean forceWrite,
                           String tag )
 { this.fileDescriptor = fileDescriptor; this.requestCode = requestCode; this.mode = mode; this.driveId = driveId;
   this.forceWrite = forceWrite; this.tag = tag; }

  @Override
  public final void writeToParcel ( Parcel dest, int flags )
  {
   // The value returned by beginFields must be passed to endFields at the end, so every field
   // write has to happen between those two calls.
   int v = ParcelFieldWriter.beginFields ( dest, 20293 ); ParcelFieldWriter.writeParcelableField ( dest, 2, this.fileDescriptor, flags );
   // Int fields get an explicit header with size 4 before the raw writeInt, while the parcelable
   // and string fields use writer helpers.
   ParcelFieldWriter.writeFieldHeader ( dest, 3, 4 ); dest.writeInt (this.requestCode ); ParcelFieldWriter.writeFieldHeader ( dest, 4, 4 );
   dest.writeInt ( this.mode ); ParcelFieldWriter.writeParcelableField ( dest, 5, this.driveId, flags ); ParcelFieldWriter.writeFieldHeader ( dest, 7, 4 );
   // The boolean is stored as the int 1 or 0 under field 7.
   dest.writeInt ( this. forceWrite ? 1 : 0 ); ParcelFieldWriter.writeStringField ( dest, 8, this.tag ); ParcelFieldWriter.endFields ( dest, v );}
}
