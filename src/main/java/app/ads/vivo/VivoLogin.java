/*
 * Handles vivo account login and caches the result in a JSON file under the app's files directory.
 * The constructor loads the cached account; if none can be read, it starts with empty credentials,
 * head index -1 and an expiry of the current time. startLogin reuses the cached account while
 * isTokenValid holds. Otherwise it registers an SDK account callback and opens the SDK login
 * dialog, and a successful login writes the user, token, head index and a one-day expiry back to
 * the file. Both paths report through onLoginSucceeded, while refreshLogin reports only whether
 * the cached token is valid.
 */
package app.ads.vivo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.vivo.base.AdConfig;
import app.ads.vivo.base.LoginAdBase;

public class VivoLogin extends LoginAdBase {
    /**
     * Head indexes are picked as (int)(Math.random()*headCount), which gives 0 to 22.
     */
    public static int headCount=23;
    public static String accountFilePath="/gs/_vivo_cn_act.sav";
    public static String userNameKey="userName";
    public static String openIdKey="openID";
    public static String authTokenKey="authToken";
    public static String headIndexKey="headIndex";
    public static String authTokenExpireKey="authTokenExpire";
    public static String logTag="AccountVivo";

    /**
     * Shared account state: filled by the constructor, updated by the login callback, and read by
     * isTokenValid and startLogin.
     */
    public JSONObject accountJson=null;


    public VivoLogin(AppCompatActivity context, AdConfig adConfig) {
        super("vivo",context, adConfig);
        accountJson=readAccountFile();
        if(accountJson==null){
            accountJson=new JSONObject();
            try {
                accountJson.put(userNameKey,"");
                accountJson.put(openIdKey,"");
                accountJson.put(authTokenKey,"");
                accountJson.put(headIndexKey,-1);
                // With an empty token, isTokenValid returns false whatever this expiry is, so the
                // first login always goes through the SDK.
                accountJson.put(authTokenExpireKey,new Date().getTime());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void refreshLogin(){
        loginListener.onLoginChecked(isTokenValid());
    }
    @Override
    public void startLogin() {
        if(isTokenValid()) {
            try {
                // Any exception here, such as a missing key, is swallowed, and no result is
                // reported.
                onLoginSucceeded(accountJson.getString(userNameKey),accountJson.getString(openIdKey),accountJson.getString(authTokenKey),accountJson.getInt(headIndexKey));
            }catch(Exception ex){

            }
        }
        else{
            //注册游戏登录回调，当登录完成后，在回调中获取用户名和openid，作为用户游戏内的用户id并上报，以此保证后续登录的用户是同一个人。
            VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
                //登录成功回调
                @Override
                public void onVivoAccountLogin(String username, String openid, String authtoken) {
                    try {
                        int headIndex=accountJson.getInt(headIndexKey);
                        // A stored index of 0 or more is reused across logins; the default of -1
                        // is replaced by a random one.
                        if(headIndex<0) headIndex=(int)(Math.random()*headCount);
                        onLoginSucceeded(username, openid, authtoken,headIndex);
                        Calendar calendar = Calendar.getInstance();
                        Date date=new Date();
                        calendar.setTime(date);
                        // Expiry is now plus one calendar day, so a login at 10:00 stays valid
                        // until 10:00 the next day.
                        calendar.add(Calendar.DATE, 1);
                        accountJson.put(userNameKey,username);
                        accountJson.put(openIdKey,openid);
                        accountJson.put(authTokenKey,authtoken);
                        accountJson.put(headIndexKey,headIndex);
                        accountJson.put(authTokenExpireKey,calendar.getTime().getTime());
                        // The listener is notified before this write, so a failed write only loses
                        // the cached copy.
                        writeAccountFile(accountJson);
                    } catch (Exception e) {
                    }
                }

                //登出回调
                @Override
                public void onVivoAccountLogout(int i) {
                    Log.d(logTag, "logout!");
                }

                //取消登陆
                @Override
                public void onVivoAccountLoginCancel() {
                    Log.d(logTag, "login: cancel!");
                }
            });
            //登录接口，在调用时会弹出登录框，用户输入登录信息后进行登录。
            VivoUnionSDK.login(activity);
        }
    }

    public final boolean isTokenValid(){
        // Without a validated network the token counts as invalid, so an offline start always goes
        // to the SDK login.
        if(!isNetworkAvailable()) return false;
        try{
            if(accountJson.getString(authTokenKey).length()>0){
                Date date=new Date();
                date.setTime(accountJson.getLong(authTokenExpireKey));
                // Valid only while the stored expiry is strictly after now. A missing or malformed
                // key throws and falls through to false.
                return date.compareTo(new Date())>0;
            }
        }catch(Exception ex){}
        return false;
    }

    public final boolean isNetworkAvailable(){//网络是否可用
        boolean net=false;

        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities =
                    connectivityManager.getNetworkCapabilities(activeNetwork);
            // Only an active network with the validated capability counts; null capabilities or
            // any exception leave the result false.
            if(networkCapabilities!=null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
            {
                net= true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return net;
    }

    public JSONObject readAccountFile() {
        File file=new File(activity.getFilesDir().getAbsolutePath()+accountFilePath);
        if(!file.exists()) return null;
        StringBuilder builder=new StringBuilder();
        FileInputStream fileinput=null;
        InputStreamReader inputReader=null;
        BufferedReader in=null;
        try {
            fileinput = new FileInputStream(file);
            inputReader = new InputStreamReader(fileinput);
            in = new BufferedReader(inputReader);

            // Lines are joined back with "\n" so the JSON text is parsed as written.
            builder.append(in.readLine());
            String thisLine = null;
            while ((thisLine = in.readLine()) != null) {
                builder.append("\n");
                builder.append(thisLine);
            }
            in.close();
            inputReader.close();
            fileinput.close();
            in = null;
            inputReader = null;
            fileinput = null;
        } catch (Exception ex) {
            ex.printStackTrace();
            // A read error returns null, which makes the constructor fall back to default
            // credentials.
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (inputReader != null) inputReader.close();
                if (fileinput != null) fileinput.close();
            } catch (Exception ex) {
            }
        }
        try {
            JSONObject obj=new JSONObject(builder.toString());
            // A file without a head index gets a random one, which is written back at once so
            // later reads see the same value.
            if(!obj.has(headIndexKey)){
                int headIndex=(int)(Math.random()*headCount);
                obj.put(headIndexKey,headIndex);
                writeAccountFile(obj);
            }
            return obj;
        }catch (Exception ex){
            // Content that does not parse also returns null.
            return null;
        }
    }

    public final void onLoginSucceeded(String username, String openid, String authtoken,int headIndex){
        JSONObject result=new JSONObject();
        Log.d(logTag, "login: succ!");
        try {
            result.put("msg", "succ");
            result.put("unionid", openid);
            // The openid field packs the platform, openid, username and head index. For example,
            // openid "o1", user "u1" and index 5 give "vivo:o1:u1:5".
            result.put("openid", "vivo:" + openid + ":" + username+":"+headIndex);
            result.put("idtoken", authtoken);
            result.put("head", "");
            result.put("nick", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success is always reported as true; a JSONException above only leaves fields out.
        loginListener.onLoginResult(true,result);
    }

    public void writeAccountFile(JSONObject obj) {
        String content=obj.toString();
        File file=new File(activity.getFilesDir().getAbsolutePath()+accountFilePath);
        BufferedOutputStream bos=null;
        FileOutputStream fileOutputStream=null;
        try{
            // Missing parent directories are created first; FileOutputStream then truncates and
            // overwrites any earlier content.
            if(!file.exists()){
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            fileOutputStream = new FileOutputStream(file);
            bos = new BufferedOutputStream(fileOutputStream);
            //将要备份的文件内容写入本地存储
            bos.write(content.getBytes());
            bos.close();
            fileOutputStream.close();
        }catch (Exception e){

        }
        finally {
            // Write errors are ignored, so the in-memory account stays current even when the file
            // is not updated.
            try {
                if (bos != null) {
                    bos.close();
                }
                if(fileOutputStream!=null) fileOutputStream.close();
            } catch (Exception e) {
            }
        }
    }
}
