/*
 * Downloads an update package from a URL in the background, shows a horizontal progress dialog
 * while the bytes are written to update.apk under FileHelper.getBitmapPath(), and then passes that
 * file to the system package installer. update and updatemust set the shared isMust flag before
 * they start a DownloadFileFromURL, and onPreExecute reads that flag to choose the dialog id, so
 * the flag must be set before execute. The dialog built in onCreateDialog is kept in pDialog,
 * which the task then advances and dismisses. On Android O and later, the install step first goes
 * through the parent's install-permission check, which ends in afterGantIntall_app.
 */
package com.wellatra.seltelor.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.utils.FileHelper;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

@Deprecated
public class BaseFragmentActivity extends PermissionBaseActivity {
    /**
     * Progress Dialog
     */
    private ProgressDialog pDialog;

    /**
     * Set by updatemust or update just before each download starts; decides whether the user can
     * dismiss the progress dialog.
     */
    private boolean isMust = false;

    /**
     * Progress dialog type (must)
     */
    public static final int progress_bar_type_must = 2;

    /**
     * Progress dialog type notMust
     */
    public static final int progress_bar_type_notmust = 1;

    /**
     * An empty url starts no download, but isMust is still left set to true.
     */
    public void updatemust(String url) {
        isMust = true;
        if (!Util.isEmpty(url)) {
            new DownloadFileFromURL().execute(url);
        }
    }

    public void update(String url) {
        isMust = false;
        if (!Util.isEmpty(url)) {
            new DownloadFileFromURL().execute(url);
        }
    }

    /**
     * Showing Dialog
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Both cases build the same 0–100 horizontal dialog and differ only in whether back
        // presses and outside touches can cancel it; any other id yields null.
        switch (id) {
            case progress_bar_type_notmust:
                pDialog = new ProgressDialog(this);
                pDialog.setTitle(getResources().getString(R.string.gengxin));
                pDialog.setCanceledOnTouchOutside(true);
                pDialog.setMessage(getResources().getString(R.string.xiazaizhong));
                pDialog.setIndeterminate(false);
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pDialog.setCancelable(true);
                pDialog.show();
                return pDialog;
            case progress_bar_type_must:
                pDialog = new ProgressDialog(this);
                pDialog.setTitle(getResources().getString(R.string.gengxin));
                pDialog.setCanceledOnTouchOutside(false);
                pDialog.setMessage(getResources().getString(R.string.xiazaizhong));
                pDialog.setIndeterminate(false);
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pDialog.setCancelable(false);
                pDialog.show();
                return pDialog;
            default:
                return null;
        }
    }

    /**
     * Each instance runs one download: the url comes from the first execute argument, progress is
     * published as a percentage string, and the result is always null.
     */
    public class DownloadFileFromURL extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Read on the UI thread when the task starts, so an update call made later does not
            // change the dialog of this run.
            if (isMust)
                showDialog(progress_bar_type_must);
            else
                showDialog(progress_bar_type_notmust);
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            try {
                URL url = new URL(f_url[0]);

                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream
                OutputStream output;

                String DownPath = FileHelper.getBitmapPath();
                File bitmapPath = new File(DownPath);
                if (!bitmapPath.exists()) {
                    bitmapPath.mkdirs();
                    String apkPath = DownPath + "/update.apk";
                    File apkfile = new File(apkPath);
                    if (!apkfile.exists())
                        apkfile.createNewFile();
                }

                // FileOutputStream creates update.apk if it is absent and overwrites any earlier
                // download.
                output = new FileOutputStream(FileHelper.getBitmapPath() + "/update.apk");

                byte data[] = new byte[1024];

                long total = 0;

                int count;
                // The percentage uses the long running total, so total * 100 cannot overflow on
                // large files; e.g. 500,000 of 2,000,000 bytes gives 50,000,000 / 2,000,000 = 25.
                // When the server reports no length (-1), nothing is published inside the loop.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    if (lenghtOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    L.d("Max length:" + lenghtOfFile);
                    L.d("while downloading..." + total);
                    // writing data to file
                    output.write(data, 0, count);
                }
                L.d("download over");

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

                // When the length is unknown, this single "100", sent after the streams are
                // closed, is what triggers the install step in onProgressUpdate.
                if (lenghtOfFile <= 0)
                    publishProgress("100");

            } catch (Exception e) {
                L.d("downloading Exception");
                // Any failure dismisses the dialog, and this run publishes nothing further.
                if (pDialog != null)
                    pDialog.dismiss();
            }

            return null;
        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(String... progresss) {
            // setting progress percentage
            int position = Integer.parseInt(progresss[0]);
            L.d("onProgressUpdate position:" + position);
            // A value of 100 closes the dialog. Below Android O, or when installs from unknown
            // sources are already allowed, the package is opened at once; otherwise
            // grantIntall_app asks first and reaches afterGantIntall_app once permission is
            // granted.
            if (position == 100) {
                L.d("onProgressUpdate over");
                pDialog.dismiss();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    afterGantIntall_app();
                } else {//判断是否获取安装未知应用权限
                    if (getPackageManager().canRequestPackageInstalls()) {
                        afterGantIntall_app();
                    } else {
                        grantIntall_app();
                    }
                }

            } else {
                pDialog.setProgress(position);
            }
        }

    }

    /**
     * Opens update.apk with ACTION_VIEW and the package-archive MIME type so the system installer
     * handles it, with NEW_TASK so it starts as its own task, then stores UPDATE_VIEWS = true in
     * GlobalSimpleDB.
     */
    @Override
    protected void afterGantIntall_app() {
        super.afterGantIntall_app();
        String apkpath = FileHelper.getBitmapPath() + "/update.apk";
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkpath)),
                "application/vnd.android.package-archive");
        startActivity(intent);
        GlobalSimpleDB.store(MdSellerApplication.getApplication(), "UPDATE_VIEWS", true);

    }
}
