/*
 * Handles each incoming intent on the IntentService worker thread. It builds a fixed set of
 * protocol requests, sends one of them to a server over a plain TCP socket and logs the decoded
 * reply. A single QuaratecProto instance serializes every request and later deserializes the
 * response. Only the bytes of the new-user request are written to the socket, and send reads at
 * most one buffer of reply before it closes the connection.
 */
package com.quaratec.pois;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.quaratec.pois.proto.QuaratecProto;
import com.quaratec.pois.request.RequestAddPoiComment;
import com.quaratec.pois.request.RequestAuth;
import com.quaratec.pois.request.RequestFindPoiByText2;
import com.quaratec.pois.request.RequestNewUser;
import com.quaratec.pois.request.RequestPoiRate;
import com.quaratec.pois.request.SubmitRatePoi;
import com.quaratec.pois.response.Response;
import com.quaratec.pois.utils.Constants;
import com.quaratec.pois.utils.EAccountBindingType;
import com.quaratec.pois.utils.EPictureResolution;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Vector;

public class SendService extends IntentService{

  public SendService(){
    super("SendService");
  }

  @Override
  protected void onHandleIntent(Intent intent){

    // The same protocol object handles every serialize call and the final deserialize, so any
    // state it keeps is shared across them.
    QuaratecProto protocol = new QuaratecProto();
    RequestAuth requestAuth = new RequestAuth();
    Vector<Character> psw = new Vector<Character>();
    psw.add('x');
    psw.add('x');
    psw.add('x');
    psw.add('x');
    psw.add('x');
    psw.add('x');
    psw.add('x');
    psw.add('x');
    requestAuth.setPasswordHash(psw);
    requestAuth.setUserId(2019909);
    protocol.serialize(requestAuth);

    RequestAddPoiComment requestAddPoiComment = new RequestAddPoiComment(44,"comment text", false);
    protocol.serialize(requestAddPoiComment);

    RequestFindPoiByText2 requestFindPoiByText = new RequestFindPoiByText2(5212, 5555, 555, 30, 90, "bar", EPictureResolution.PIC_LOW_DPI);
    protocol.serialize(requestFindPoiByText);

    SubmitRatePoi requestSubmitRatePoi = new SubmitRatePoi(5, 37);
    protocol.serialize(requestSubmitRatePoi);

    RequestPoiRate requestPoiRate = new RequestPoiRate(5,'t');
    protocol.serialize(requestPoiRate);

    Vector<Character> passwordHash = new Vector<Character>();
    passwordHash.add('p');
    passwordHash.add('a');
    passwordHash.add('S');
    passwordHash.add('w');
    passwordHash.add('w');
    passwordHash.add('o');
    passwordHash.add('0');
    passwordHash.add('r');
    passwordHash.add('d');
    passwordHash.add('d');
    RequestNewUser requestNewUser = new RequestNewUser(EAccountBindingType.PHONE_BINDING, "+70000000000", passwordHash);
    byte[] requestData = protocol.serialize(requestNewUser);
    // Caps the reply at 8192 bytes; deserialize never sees anything beyond what a single read
    // returns.
    final int MAXLEN = 8192;
    // send returns null when connecting, writing or reading throws an IOException, and an empty
    // array when the stream ends before any byte arrives.
    byte[] responseData = send(requestData, MAXLEN);

    try{
      Response response = protocol.deserialize(responseData);
      if(response!=null){
        Log.v("Response",response.toString());
      }else{
        Log.e("Response == NULL!!!", "Response == NULL!!!");
      }

    }catch(IllegalArgumentException e){
      Log.e("Illegal response:", e.getMessage());
    }catch(NullPointerException e){
      Log.e("NullPointerException response:", e.getMessage());
    }

  }

  /**
   * Opens a new connection on every call, writes the whole message, then returns the bytes from
   * one read of at most toRead bytes.
   */
  private static byte[] send(byte[] message, int toRead){
    Socket socket = null;
    OutputStream out = null;
    InputStream in = null;
    try{
      socket = new Socket();
      socket.connect(new InetSocketAddress("server.example", Constants.PORT));
      out = socket.getOutputStream ();
      in = socket.getInputStream();
      out.write(message, 0, message.length);
      Log.d(null, "write: "+message.length);

      // Single read of at most toRead bytes; only the bytes actually read are returned, none at end of stream.
      byte[] localBuf = new byte[toRead];
      int read = in.read(localBuf, 0, toRead);
      Log.d(null, "read: "+read);
      // For example, a read of 120 bytes gives a 120-byte copy, while a read of -1 gives an empty
      // array because the loop body never runs.
      byte[] copy = new byte[Math.max(read, 0)];
      for(int i=0; i<read; i++) copy[i] = localBuf[i];
      return copy;
    }catch(IOException e){
      e.printStackTrace();
      return null;
    }finally{
      try{
        if (out != null)  out.close();
        if (in != null) in.close();
        if (socket!= null) socket.close();
      }catch(IOException e){
        e.printStackTrace();
      }
    }
  }
}
