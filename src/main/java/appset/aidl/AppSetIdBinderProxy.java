/*
 * Client-side Binder proxy. transact sends a request parcel synchronously (flag 0) and returns the
 * reply after readException rethrows any exception the remote side wrote into it. The request
 * parcel is recycled in every case, and the caller owns and must recycle the returned reply.
 */
package appset.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class AppSetIdBinderProxy implements AppSetIdService, IInterface {
   public final IBinder remote;

   public AppSetIdBinderProxy(IBinder remote) {
      this.remote = remote;
   }

   @Override
   public final IBinder asBinder() {
      return this.remote;
   }

   public final Parcel transact(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.remote.transact(code, data, reply, 0);
         reply.readException();
      } catch (RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         data.recycle();
      }

      return reply;
   }
}
