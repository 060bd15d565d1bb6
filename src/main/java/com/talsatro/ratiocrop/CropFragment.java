/*
 * Hosts the crop view, lets the user pick a ratio, shape or rotation, and saves the crop to a
 * file. The image to crop is taken from BitmapStore.cropSourceBitmap when the view is created.
 * Every button goes through a single listener that dispatches on the view id. Done shows a
 * progress dialog and calls cropAndSave with a cache-file Uri and two callbacks: one removes the
 * dialog, and the other stores the Uri in BitmapStore.croppedImage, opens ResultActivity on it and
 * finishes the host activity with RESULT_OK.
 */
package com.talsatro.ratiocrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talsatro.ghostphotoeditor.R;
import com.talsatro.image.BitmapStore;

import java.io.File;

public class CropFragment extends Fragment {
    /**
     * A single instance serves every button, and onClick tells them apart by view id.
     */
    private final View.OnClickListener buttonListener = new CropButtonClickListener();
    /**
     * Passed to cropAndSave; its onDone runs once the crop has been saved and moves on to the
     * result screen.
     */
    private final BitmapListener cropListener = new CropSavedListener();
    private final ProgressListener progressListener = new ProgressDismissListener();
    /**
     * Second callback handed to cropAndSave; it removes the progress dialog.
     */
    private final DialogListener dialogListener = new DialogDismissHandler();
    private CropImageView cropView;
    private LinearLayout rootLayout;

    public CropFragment() {
        // Required empty public constructor
    }

    public static CropFragment newInstance() {
        CropFragment fragment = new CropFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * cropView must be bound here before onViewCreated reads it.
     */
    private void bindViews(View root) {
        cropView = (CropImageView) root.findViewById(R.id.cropImageView);
        root.findViewById(R.id.buttonDone).setOnClickListener(buttonListener);
        root.findViewById(R.id.buttonFitImage).setOnClickListener(buttonListener);
        root.findViewById(R.id.button1_1).setOnClickListener(buttonListener);
        root.findViewById(R.id.button3_4).setOnClickListener(buttonListener);
        root.findViewById(R.id.button4_3).setOnClickListener(buttonListener);
        root.findViewById(R.id.button9_16).setOnClickListener(buttonListener);
        root.findViewById(R.id.button16_9).setOnClickListener(buttonListener);
        root.findViewById(R.id.buttonFree).setOnClickListener(buttonListener);
        root.findViewById(R.id.buttonRotateLeft).setOnClickListener(buttonListener);
        root.findViewById(R.id.buttonRotateRight).setOnClickListener(buttonListener);
        root.findViewById(R.id.buttonCustom).setOnClickListener(buttonListener);
        root.findViewById(R.id.buttonCircle).setOnClickListener(buttonListener);
        rootLayout = (LinearLayout) root.findViewById(R.id.layout_root);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_main, null, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment instance survives configuration changes, but its views are inflated again
        // each time.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        ImageCropUtil.setupLayout(rootLayout);

        // An image already held by the view is never replaced by the shared source bitmap.
        if (cropView.getImageBitmap() == null) {
            cropView.setImageBitmap(BitmapStore.cropSourceBitmap);
        }
    }

    public void startCrop() {
        // The dialog is added before cropping starts, and dialogListener removes it when the crop
        // finishes.
        showProgressDialog();
        cropView.cropAndSave(getCropOutputUri(),
                cropListener, dialogListener);
    }

    public void showProgressDialog() {
        // The tag "ProgressDialog" must match the lookup in dismissProgressDialog, or the dialog
        // can never be removed.
        getFragmentManager().beginTransaction().add(ProgressDialogFragment.newInstance(), "ProgressDialog").commit();
    }

    /**
     * Returns quietly when isAdded() is false or there is no manager, so a late callback does nothing.
     */
    public void dismissProgressDialog() {
        if (!isAdded()) return;

        FragmentManager mgr = getFragmentManager();
        if (null == mgr)
            return;

        ProgressDialogFragment fragment = (ProgressDialogFragment) mgr.findFragmentByTag("ProgressDialog");
        if (null != fragment) {
            getFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    public Uri getCropOutputUri() {
        // The fixed name means each crop overwrites the previous file. The fragment must be
        // attached here, because getActivity() is used.
        return Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
    }

    /**
     * When the file is written it goes back to CrownEditor through BitmapStore.croppedImage, and
     * ResultActivity shows it.
     */
    class CropSavedListener implements BitmapListener {

        @Override
        public void onDone() {
            // ResultActivity reads this Uri from getIntent().getData(); the host activity then
            // finishes with RESULT_OK.
            BitmapStore.croppedImage = getCropOutputUri();
            startActivity(new Intent(getActivity(), ResultActivity.class).setData(BitmapStore.croppedImage));
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }

        @Override
        public void onBitmapReady(Bitmap cropped) {

        }
    }

    /**
     * Both helper listeners only remove the progress dialog.
     */
    class DialogDismissHandler implements DialogListener {

        @Override
        public void onDone() {
            dismissProgressDialog();
        }
    }

    class ProgressDismissListener implements ProgressListener {

        @Override
        public void onDone() {
            dismissProgressDialog();
        }
    }

    class CropButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonDone:
                    startCrop();
                    break;

                case R.id.buttonFitImage: {
                    cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                }
                break;

                case R.id.buttonRotateLeft: {
                    cropView.rotateImage(CropImageView.RotateDirection.ROTATE_M90D);
                }
                break;

                case R.id.buttonRotateRight: {
                    cropView.rotateImage(CropImageView.RotateDirection.ROTATE_90D);
                }
                break;

                case R.id.button1_1: {
                    cropView.setCropMode(CropImageView.CropMode.SQUARE);
                }
                break;

                case R.id.button3_4: {
                    cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                }
                break;

                case R.id.button4_3: {
                    cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                }
                break;

                case R.id.button9_16: {
                    cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                }
                break;

                case R.id.button16_9: {
                    cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                }
                break;

                case R.id.buttonCustom: {
                    cropView.setCustomRatio(7, 5);
                }
                break;

                case R.id.buttonCircle: {
                    cropView.setCropMode(CropImageView.CropMode.CIRCLE);
                }
                break;

                case R.id.buttonFree: {
                    cropView.setCropMode(CropImageView.CropMode.FREE);
                }
                break;

                // Clicks on any other id are ignored.
                default:
                    break;
            }
        }
    }
}
