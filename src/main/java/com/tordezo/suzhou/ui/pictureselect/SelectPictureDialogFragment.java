/*
 * Bottom dialog that lets the user take a photo or pick one from the gallery, then passes the
 * chosen image on. A click checks runtime permissions, asking for them if needed, and
 * onRequestPermissionsResult resumes the same flow. The camera writes into an empty MediaStore
 * entry created beforehand. Both camera and gallery results go through getPath to a file path, get
 * a timestamp in photoCreateTime, and are handed to ImageSelectUtils.cropPicture. A later result
 * with request code 2 reports a path built from that timestamp to the callback. mImageFileUri and
 * photoCreateTime are saved and restored so the flow survives the activity being recreated.
 */
package com.tordezo.suzhou.ui.pictureselect;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Calendar;

/**
 * Describe: 选择图片（拍照/相册）的底部Dialog Fragment
 */

public class SelectPictureDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Folder on external storage; onStart creates it, and the crop-result path in onActivityResult
     * is built under it.
     */
    public static final String downloadPath = Environment.getExternalStorageDirectory().getPath() + "/alnelix/";
    public static String savePath = downloadPath + "my.jpg";
    // 请求相机权限
    private static final int PERMISSION_CAMERA = 1;
    // 请求相册权限
    private static final int PERMISSION_DATA = 2;
    //页面请求码
    public final static int CAMERA_REQUEST_CODE = 10;
    public final static int GALLERY_REQUEST_CODE = 11;

    private SelectPictureDialogCallBack mSelectPictureDialogCallBack;
    private TextView btn_camera, btn_picture, tv_cancel_show;
    private File cachFile;
    /**
     * Content URI of the MediaStore entry the camera writes into. It is set in goToCamera and read
     * again when the camera result arrives.
     */
    private Uri mImageFileUri;
    /**
     * Millisecond timestamp set just before cropping. It names the crop output that
     * onActivityResult later reports.
     */
    private String photoCreateTime;
    private String mPicPath;//拍照图片路径

    /**
     * Creates the dialog with its callback set; showDialog uses this to create and show it.
     */
    static SelectPictureDialogFragment newInstance(SelectPictureDialogCallBack callBack) {
        SelectPictureDialogFragment dialogFragment = new SelectPictureDialogFragment();
        dialogFragment.setSelectPictureDialogCallBack(callBack);
        return dialogFragment;
    }

    public void setSelectPictureDialogCallBack(SelectPictureDialogCallBack selectPictureDialogCallBack) {
        mSelectPictureDialogCallBack = selectPictureDialogCallBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture URI and timestamp, because a camera or crop result can arrive after
        // the fragment has been recreated.
        if (savedInstanceState != null) {
            mImageFileUri = savedInstanceState.getParcelable("mImageFileUri");
            photoCreateTime = savedInstanceState.getString("photoCreateTime");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // mkdirs does nothing when the folder already exists, so running this on every start is
        // harmless.
        cachFile = new File(downloadPath);
        cachFile.mkdirs();
        DisplayMetrics dm = new DisplayMetrics();
        // Full-width, content-height window with no background drawable, so the layout's own
        // background is what shows.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the content view is attached, so it comes first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_selectpicturedialog, container, false);
        btn_camera = view.findViewById(R.id.btn_camera);
        btn_picture = view.findViewById(R.id.btn_picture);
        tv_cancel_show = view.findViewById(R.id.tv_cancel_show);
        btn_camera.setOnClickListener(this);
        btn_picture.setOnClickListener(this);
        tv_cancel_show.setOnClickListener(this);

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_camera:

                // The camera needs both CAMERA and WRITE_EXTERNAL_STORAGE, but only CAMERA is
                // requested here; a missing storage grant just shows a toast.
                // onRequestPermissionsResult applies the same storage check before goToCamera.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //没有授权，编写申请权限代码
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
                } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //没有存储权限，提示先开启
                    Toast.makeText(getActivity(), "请先开启权限", Toast.LENGTH_SHORT).show();
                } else {
                    goToCamera();
                    break;
                }
                // Reached when a permission was requested or the storage toast was shown;
                // goToCamera has its own break.
                break;
            case R.id.btn_picture:
                // The gallery flow only needs storage permission, asked for under PERMISSION_DATA.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //没有授权，编写申请权限代码
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_DATA);
                } else {
                    goToPic();
                }
                break;
            case R.id.tv_cancel_show:
                dismiss();
                break;
        }
    }

    /**
     * 打开相册
     */
    private void goToPic() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");//相片类型
        startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    /**
     * 打开相机
     */
    private void goToCamera() {
        // Inserts an empty image row so the camera has a content URI to write into. A null URI
        // means no row was created, and the user gets a toast instead of the camera.
        mImageFileUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        if (mImageFileUri != null) {
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageFileUri);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } else {
            ToastUtils.showToast(getActivity(), R.string.no_add_pic);
        }
    }

    /**
     * 通过Uri获取绝对路径
     */
    private String getPath(Uri contentUri) {
        // Falls back to the URI's own path when no cursor comes back. If the cursor has no rows,
        // that fallback is kept too.
        String res = contentUri.getPath();
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(getActivity(), contentUri, proj, null, null, null);
        // Called directly rather than through a loader manager, so the query runs synchronously on
        // the calling thread.
        Cursor cursor = loader.loadInBackground();
        if (cursor == null) {
            return res;
        }
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (cursor.moveToFirst()) {
            res = cursor.getString(column_index);
        }
        cursor.close();
        return res;
    }

    public String getPhotoCreateTime() {
        return photoCreateTime;
    }

    public void setPhotoCreateTime(String photoCreateTime) {
        this.photoCreateTime = photoCreateTime;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. On cancel or failure of a camera request, the empty MediaStore
        // row made in goToCamera is deleted so no blank image is left behind.
        if (resultCode != -1) {
            if (requestCode == CAMERA_REQUEST_CODE && mImageFileUri != null) {
                getActivity().getContentResolver().delete(mImageFileUri, null, null);
            }
            return;
        }
        switch (requestCode) {
            case GALLERY_REQUEST_CODE:
                try {
                    // A gallery result normally carries the picked URI; if it does not, the last
                    // capture URI is used.
                    if (data != null && data.getData() != null) {
                        mPicPath = getPath(data.getData());
                    } else {
                        mPicPath = getPath(mImageFileUri);
                    }
                    if (mPicPath != null && !mPicPath.isEmpty()) {
                        // The timestamp must be stored before cropping, because request code 2
                        // rebuilds the output name from it.
                        setPhotoCreateTime(System.currentTimeMillis() + "");
                        ImageSelectUtils.getInstance().cropPicture(this, Uri.fromFile(new File(mPicPath)), getPhotoCreateTime());
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), R.string.select_from_album, Toast.LENGTH_LONG).show();
                }
                break;
            case CAMERA_REQUEST_CODE:
                try {
                    // With EXTRA_OUTPUT set the camera may return no data, so mImageFileUri is
                    // preferred. Only when it is null is the returned intent used.
                    if (mImageFileUri == null) {
                        mPicPath = getPath(data.getData());
                    } else {
                        mPicPath = getPath(mImageFileUri);
                    }
                    if (mPicPath != null && !mPicPath.isEmpty()) {
                        setPhotoCreateTime(System.currentTimeMillis() + "");
                        ImageSelectUtils.getInstance().cropPicture(this, Uri.fromFile(new File(mPicPath)), getPhotoCreateTime());
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), R.string.select_from_album, Toast.LENGTH_LONG).show();
                }
                break;
            // Treated as the crop result. The path is rebuilt from photoCreateTime; for a
            // timestamp of 123 it ends in "/123_UserPhoto.jpg" under downloadPath.
            case 2:
                try {
                    mSelectPictureDialogCallBack.onSelectedPicture(this, "/" + downloadPath + "/" + getPhotoCreateTime() + "_UserPhoto.jpg");
                } catch (Exception e) {
                    Toast.makeText(getActivity(), R.string.select_from_album, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * 获取图片的路径
     *
     * @param data 数据路径
     * @return path
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private String uriToPath(Uri data) {
        String imagePath = null;
        // Handles document URIs from the media and downloads providers, plain content URIs and
        // file URIs. It returns null for anything else, or when the lookup finds no row.
        if (DocumentsContract.isDocumentUri(getContext(), data)) {
            String docId = DocumentsContract.getDocumentId(data);
            if ("com.android.providers.media.documents".equals(data.getAuthority())) {
                // A media document id looks like "image:42"; the part after the colon is the row
                // id used to select the image.
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(data.getAuthority())) {
                // A downloads document id is a number appended to the public downloads URI;
                // Long.valueOf throws if it is not numeric.
                Uri uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = getImagePath(uri, null);
            }
        } else if ("content".equalsIgnoreCase(data.getScheme())) {
            imagePath = getImagePath(data, null);
        } else if ("file".equalsIgnoreCase(data.getScheme())) {
            imagePath = data.getPath();
        }
        return imagePath;
    }

    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // Reads the file path column from the first matching row; null when there is no cursor or
        // no row.
        Cursor cursor = getContext().getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    private void savePic(Bitmap bitmap) throws FileNotFoundException {
        File fileDir = getActivity().getCacheDir();
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        // Named by the current time in milliseconds, so each call writes a new JPEG in the app
        // cache folder.
        String storePath = fileDir.getAbsolutePath() + "/" + Calendar.getInstance().getTimeInMillis() + ".jpg";
        File appDir = new File(storePath);
        FileOutputStream fileouputstream;
        try {
            fileouputstream = new FileOutputStream(appDir);
            boolean result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileouputstream);
            if (result) {
                mSelectPictureDialogCallBack.onSelectedPicture(this, Uri.fromFile(appDir).toString());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_DATA) {
            // Each request asks for a single permission, so only the first result is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goToPic();
            } else {
                //未授权，提示获取权限
                Toast.makeText(getActivity(), getString(R.string.get_permission), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The camera grant alone is not enough; storage is checked again, as in onClick,
                // before opening the camera.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //没有存储权限，提示先开启
                    Toast.makeText(getActivity(), "请先开启权限", Toast.LENGTH_SHORT).show();
                } else {
                    goToCamera();
                }
            } else {
                //未授权，提示获取权限
                Toast.makeText(getActivity(), getString(R.string.get_permission), Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static DialogFragment showDialog(FragmentManager fragmentManager, SelectPictureDialogCallBack callBack) {
        DialogFragment dialogFragment = SelectPictureDialogFragment.newInstance(callBack);
        // The tag "SelectPictureDialogFragment" is the name the dialog is registered under in the
        // fragment manager.
        dialogFragment.show(fragmentManager, "SelectPictureDialogFragment");
        return dialogFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps mImageFileUri and photoCreateTime across recreation.
        super.onSaveInstanceState(outState);
        outState.putParcelable("mImageFileUri", mImageFileUri);
        outState.putString("photoCreateTime", photoCreateTime);
    }

    public interface SelectPictureDialogCallBack {
        void onSelectedPicture(DialogFragment dialogFragment, String path);
    }
}
