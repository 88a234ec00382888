/*
 * This file is auto-generated.  DO NOT MODIFY.
 * (Written as the AIDL compiler writes it for IMusicService.aidl: the binder interface of
 * MusicPlayerService, implemented by IMusicServiceStub and read through PlayManager.)
 */
package com.galvafen.miao.story.voice;

public interface IMusicService extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.galvafen.miao.story.voice.IMusicService
  {
    private static final java.lang.String DESCRIPTOR = "com.galvafen.miao.story.voice.IMusicService";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.galvafen.miao.story.voice.IMusicService interface,
     * generating a proxy if needed.
     */
    public static com.galvafen.miao.story.voice.IMusicService asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.galvafen.miao.story.voice.IMusicService))) {
        return ((com.galvafen.miao.story.voice.IMusicService)iin);
      }
      return new com.galvafen.miao.story.voice.IMusicService.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_playMusic:
        {
          data.enforceInterface(descriptor);
          com.galvafen.miao.story.voice.PlayWorkInfo _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.galvafen.miao.story.voice.PlayWorkInfo.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.playMusic(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_playPause:
        {
          data.enforceInterface(descriptor);
          this.playPause();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_pause:
        {
          data.enforceInterface(descriptor);
          this.pause();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_stop:
        {
          data.enforceInterface(descriptor);
          this.stop();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_seekTo:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.seekTo(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_isPlaying:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.isPlaying();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_isPause:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.isPause();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getPlayingMusic:
        {
          data.enforceInterface(descriptor);
          com.galvafen.miao.story.voice.PlayWorkInfo _result = this.getPlayingMusic();
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.galvafen.miao.story.voice.IMusicService
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void playMusic(com.galvafen.miao.story.voice.PlayWorkInfo workInfo) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((workInfo!=null)) {
            _data.writeInt(1);
            workInfo.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_playMusic, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void playPause() throws android.os.RemoteException
      {
        call(Stub.TRANSACTION_playPause).recycle();
      }
      @Override public void pause() throws android.os.RemoteException
      {
        call(Stub.TRANSACTION_pause).recycle();
      }
      @Override public void stop() throws android.os.RemoteException
      {
        call(Stub.TRANSACTION_stop).recycle();
      }
      @Override public void seekTo(int pos) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pos);
          mRemote.transact(Stub.TRANSACTION_seekTo, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean isPlaying() throws android.os.RemoteException
      {
        android.os.Parcel _reply = call(Stub.TRANSACTION_isPlaying);
        try {
          return _reply.readInt() != 0;
        }
        finally {
          _reply.recycle();
        }
      }
      @Override public boolean isPause() throws android.os.RemoteException
      {
        android.os.Parcel _reply = call(Stub.TRANSACTION_isPause);
        try {
          return _reply.readInt() != 0;
        }
        finally {
          _reply.recycle();
        }
      }
      @Override public com.galvafen.miao.story.voice.PlayWorkInfo getPlayingMusic() throws android.os.RemoteException
      {
        android.os.Parcel _reply = call(Stub.TRANSACTION_getPlayingMusic);
        try {
          return (0!=_reply.readInt()) ? com.galvafen.miao.story.voice.PlayWorkInfo.CREATOR.createFromParcel(_reply) : null;
        }
        finally {
          _reply.recycle();
        }
      }
      private android.os.Parcel call(int code) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _ok = false;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(code, _data, _reply, 0);
          _reply.readException();
          _ok = true;
          return _reply;
        }
        finally {
          if (!_ok) {
            _reply.recycle();
          }
          _data.recycle();
        }
      }
    }
    static final int TRANSACTION_playMusic = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_playPause = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_pause = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_stop = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_seekTo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_isPlaying = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_isPause = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_getPlayingMusic = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
  }
  public void playMusic(com.galvafen.miao.story.voice.PlayWorkInfo workInfo) throws android.os.RemoteException;
  public void playPause() throws android.os.RemoteException;
  public void pause() throws android.os.RemoteException;
  public void stop() throws android.os.RemoteException;
  public void seekTo(int pos) throws android.os.RemoteException;
  public boolean isPlaying() throws android.os.RemoteException;
  public boolean isPause() throws android.os.RemoteException;
  public com.galvafen.miao.story.voice.PlayWorkInfo getPlayingMusic() throws android.os.RemoteException;
}
