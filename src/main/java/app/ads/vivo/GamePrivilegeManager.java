/*
 * Connects a WebView-hosted game to vivo platform services. The constructor records today's date
 * in a small JSON file under the app's internal files directory, then installs the browser, pay,
 * ad and login handlers on the base bridge. updateStatusFromIntent sets privilegeStatus from the
 * launching intent. The web side reads that status and can ask for a relaunch through the game
 * center via handleAction. onResult and the privacy action report back through the
 * PrivilegeCallback given at construction, so that callback must not be null.
 */
package app.ads.vivo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import app.ads.vivo.base.AdConfig;
import app.ads.vivo.core.PlatformBridge;

public class GamePrivilegeManager extends PlatformBridge {
    public PrivilegeCallback privilegeListener = null;
    /**
     * Stays "none" until updateStatusFromIntent runs; after that it holds one of two status
     * strings, returned to the web side by "get_vivo_privilege_status".
     */
    public String privilegeStatus = "none";


    public GamePrivilegeManager(AppCompatActivity act, WebView webView, FrameLayout jsLayout, PrivilegeCallback listener, String pkgName, String appId, String signKey, String mediaId) {
        super(act, webView, jsLayout, pkgName, "vivo");
        super.setAppId(appId);
        this.privilegeListener = listener;

        //读取上次进入游戏的日期
        try {
            // readPrivilegeFile returns null when the file is missing or unparsable, and getString
            // throws if the key is absent; both cases end quietly here.
            JSONObject info = readPrivilegeFile(activity);
            if (info != null) {
                String lastDate = info.getString("lastEnterGameDate");
            }
        } catch (Exception e) {
        }

        //记录今天进入过游戏
        try {
            // A fresh object is written, so any other keys already in the file are replaced by
            // this single date entry.
            JSONObject info = new JSONObject();
            // The date is formatted as yyyy-MM-dd in the device's default time zone.
            String today = getTodayDate();
            info.put("lastEnterGameDate",today);
            writePrivilegeFile(activity,info);
        }catch (Exception e) {
        }

        // Each handler is built here, so the ad factory starts the vivo ad SDK and VivoPay
        // registers its missed-order handler as soon as this bridge exists.
        this.setBrowserHandler(new VivoBrowserHandler(act, this));
        this.setPayHandler( new VivoPay(act, this,appId, signKey));
        this.setAdHandler( new VivoAdFactory(act,webView, jsLayout, mediaId));
        this.setLoginHandler(new VivoLogin(act, new AdConfig()));
    }

    public void updateStatusFromIntent(Intent it) {
        //从vivo游戏中心启动
        if(it!=null && "com.vivo.game".equals(it.getStringExtra("fromPackage") )) {
            privilegeStatus = "need_provide_reward";
        } else {
            privilegeStatus = "need_enter_game_center";
        }


    }

    public final String getTodayDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date());
    }

    public final JSONObject readPrivilegeFile(Activity activity) {
        // This path must match the one in writePrivilegeFile; the two methods share the file only
        // through it.
        String file = activity.getFilesDir().getAbsolutePath()+"/gs/_vivo_cn_privilege.sav";
        File f = new File(file);
        if(!f.exists()) {
            return null;
        }
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        FileInputStream fis = null;
        InputStreamReader isr = null;
        try {
            fis = new FileInputStream(f);
            // 把具体的文件通过文件流的方式，传递给了字符流，让读取更加高效
            isr = new InputStreamReader(fis);
            reader = new BufferedReader(isr);
            // 一次读入一行，直到读入null为文件结束
            String line = reader.readLine();
            // For an empty file the first readLine returns null, so the text "null" is appended;
            // JSONObject rejects it below and the method returns null.
            sb.append(line);
            while ((line = reader.readLine()) != null) {
                sb.append("\n");
                sb.append(line);
            }
            reader.close();
            isr.close();
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e1) {
            }
        }
        try {
            // A parse failure returns null, so callers treat a corrupt file the same as a missing
            // one.
            return new JSONObject(sb.toString());
        }catch (Exception e) {
            return null;
        }
    }

    public final void writePrivilegeFile(Activity activity, JSONObject info) {
        String content = info.toString();
        String file = activity.getFilesDir().getAbsolutePath()+"/gs/_vivo_cn_privilege.sav";
        File f = new File(file);
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            if (!f.exists()) {
                // Creates the "gs" directory on the first write.
                f.getParentFile().mkdirs();
                f.createNewFile();
            }
            fos = new FileOutputStream(f);
            bos = new BufferedOutputStream(fos);
            // String.getBytes uses the platform default charset.
            bos.write(content.getBytes());
            bos.close();
            fos.close();
        } catch (Exception e) {
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception eClose) {
            }
        }
    }

    @Override
    public void onResult(boolean succ, JSONObject info) {
        super.onResult(succ, info);
        privilegeListener.onPrivilegeResult(succ);
    }

    @Override
    public JSONObject handleAction(String action, JSONObject data) {
        try {
            if (action.equals("get_vivo_privilege_status")) {
                JSONObject ret = new JSONObject();
                ret.put("status", privilegeStatus);
                return ret;
            } else if (action.equals("restart_from_gamecenter")) {
                // If no app can handle the deep link, startActivity throws; the catch below sends
                // the action on to the base class.
                launchGameCenter();
                return data;
            } else if (action.equals("show_privacy_page")) {
                JSONObject ret = new JSONObject();
                privilegeListener.onPrivacyRequested();
                return ret;
            }
        } catch (Exception e) {

        }

        super.handleAction(action, data);
        return data;
    }

    public final void launchGameCenter() {
        // The package name appears both as the jump target and in the t_from tag, so a launch can
        // be traced back to this privilege flow.
        String dpLink = "vivogame://game.vivo.com/openjump?j_type=1&pkgName="+pkgName+"&t_from=Privilege_"+pkgName;
        Intent intent= new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(dpLink));
        intent.putExtra("privilege_start_uri","game://"+pkgName);
        activity.startActivity(intent);
    }


}
