/*
 * Fetches a remote JSON configuration and decides whether to show an update prompt or let the
 * caller continue. runCheck stores the two callbacks and, when a network is available, fetches the
 * configuration in a background task. onPostExecute parses the result into notifModel and calls
 * checkUpdate, which compares the installed version name and package name with it. Each failure
 * (no network, empty response, bad or incomplete JSON, unreadable package info), a disabled check
 * and a full match all call actionIfNoUpdate. A mismatch shows a non-cancelable dialog instead,
 * and from there the caller continues only when the user presses the dismiss button.
 */
package com.evrenex.panduanmendidikanaksholeh.notifupdate.notif;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.evrenex.panduanmendidikanaksholeh.R;
import com.evrenex.panduanmendidikanaksholeh.action.DoAction;
import com.evrenex.panduanmendidikanaksholeh.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifCheckerAssistant {

    private final String TAG = "Notif Update : ";

    private final String CHECK_UPDATE = "checkUpdate";
    private final String VERSION_NAME = "versionName";
    private final String APP_PACKAGE_NAME = "appPackageName";
    private final String UPDATE_DIALOG_TYPE = "updateDialogType";

    private String urlConfig;

    private Activity act;

    private String customMessage;

    private DoAction actionIfNoUpdate;

    private DoAction actionBeforeShowUpdate;

    private NotifModel notifModel;

    public NotifCheckerAssistant(Activity act, String urlConfig){
        this.act = act;
        this.urlConfig = urlConfig;
    }

    public NotifCheckerAssistant(Activity act, String urlConfig, String customMessage){
        this.act = act;
        this.urlConfig = urlConfig;
        this.customMessage = customMessage;
    }

    /**
     * actionIfNoUpdate must not be null, because every outcome except the update dialog calls it
     * directly; actionBeforeShowUpdate may be null. Both are stored before the task starts because
     * onPostExecute reads them.
     */
    public void runCheck(DoAction actionIfNoUpdate, DoAction actionBeforeShowUpdate){
        this.actionIfNoUpdate = actionIfNoUpdate;
        this.actionBeforeShowUpdate = actionBeforeShowUpdate;

        if (JsonUtils.isNetworkAvailable(act)) {
            new UpdateConfigTask().execute(urlConfig);
        }else {
            this.showToast("No Available Network. Please Check Your Network Connection");
            actionIfNoUpdate.run();
        }
    }

    private void checkUpdate(){
        if(notifModel!=null){
            // Compares with the exact string "true", so any other value, including "True", skips
            // the check.
            if(notifModel.getCheckUpdate().equals("true")){

                try {
                    PackageInfo pInfo = act.getPackageManager().getPackageInfo(act.getPackageName(), 0);
                    String versionName = pInfo.versionName;

                    // Any difference triggers the prompt, not just an older install. Installed 1.2
                    // against a configured 1.3 shows it, and so does 1.4 against 1.3; both the
                    // version and the package must match for the caller to continue.
                    if((versionName.equals(notifModel.getVersionName()))
                            && (act.getPackageName().equals(notifModel.getAppPackageName()))){
                        this.actionIfNoUpdate.run();
                    }else {
                        showDialogUpdate();
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    this.showToast("Error Read System");
                    this.actionIfNoUpdate.run();

                }

            }else {

                this.actionIfNoUpdate.run();

            }
        }else {
            this.actionIfNoUpdate.run();
        }

    }

    private void showToast(String txt){
        Toast.makeText(act, TAG+txt, Toast.LENGTH_LONG).show();
    }

    private void showDialogUpdate(){

        // Runs before the dialog is built, and only when an update is about to be shown.
        if(actionBeforeShowUpdate!=null){
            actionBeforeShowUpdate.run();
        }

        final Dialog dialog = new Dialog(act);
        dialog.setContentView(R.layout.dialog_update_message);
        // Copies the window's current attributes and overrides only size and gravity, so the
        // dialog spans the screen width and sits centered.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        TextView tvMessage = dialog.findViewById(R.id.tv_message);
        Button btUpdate = dialog.findViewById(R.id.bt_Update);
        btUpdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tries the store app through the market scheme first and falls back to the
                // store's web page when no activity handles it. The dialog stays open either way.
                String appPackageName = notifModel.getAppPackageName();
                try {
                    act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        Button btCancel = dialog.findViewById(R.id.bt_notnow);
        btCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();

                // Dismissing resumes the caller's normal flow, just as when no update is found.
                actionIfNoUpdate.run();
            }
        });

        // Back presses and outside touches cannot close the dialog, so its buttons are the only
        // way out. With type 1 the cancel button is gone, leaving only the update action.
        dialog.setCancelable(false);

        String content = "";

        // Type 1 makes the update mandatory; any other number shows the informational text with a
        // way to skip.
        if(notifModel.getUpdateDialogType()==1){
            btCancel.setVisibility(View.GONE);

            content = act.getString(R.string.update_question_mustupdate);
        }else {
            btCancel.setVisibility(View.VISIBLE);

            content = act.getString(R.string.update_question_justinfo);
        }

        // A non-empty custom message from the constructor replaces either default text.
        if(this.customMessage!=null && (!this.customMessage.isEmpty())){
            content = this.customMessage;
        }

        tvMessage.setText(content);

        dialog.show();
    }

    /**
     * Downloads the configuration text off the main thread. onPostExecute runs on the main thread,
     * which is why it can show toasts and the dialog.
     */
    private class UpdateConfigTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            Log.d("YVW", "UpdateConfig Task PostExecute");

            // Null or empty text means the download failed, so startup continues after a toast.
            if (result != null && result.length() != 0) {

                try {
                    JSONObject jsonObj = new JSONObject(result);

                    // All four keys are required, because getString and getInt throw JSONException
                    // when a key is absent; that and a body that is not JSON continue startup below.
                    String checkUpdate = jsonObj.getString(CHECK_UPDATE);
                    String versionName = jsonObj.getString(VERSION_NAME);
                    String appPackageName = jsonObj.getString(APP_PACKAGE_NAME);
                    int updateDialogType = jsonObj.getInt(UPDATE_DIALOG_TYPE);

                    notifModel = new NotifModel();
                    notifModel.setCheckUpdate(checkUpdate);
                    notifModel.setVersionName(versionName);
                    notifModel.setAppPackageName(appPackageName);
                    notifModel.setUpdateDialogType(updateDialogType);

                    checkUpdate();

                } catch (JSONException e) {
                    e.printStackTrace();
                    actionIfNoUpdate.run();
                }

            } else {

                showToast("Error Load Config Update. Server Connection Error");

                actionIfNoUpdate.run();
            }
        }

    }


}
