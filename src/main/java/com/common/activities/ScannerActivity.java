/*
 * Runs a QR scan screen whose camera preview and decoding are driven by a ZXing CaptureManager
 * bound to the decorated barcode view. onCreate builds the manager from the launching intent and
 * starts decoding. Each later lifecycle, state-saving and permission callback is passed on to the
 * manager so it can open and release the camera in step with the activity.
 */
package com.common.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.velverio.patron.CommApp;

import velverio.patron.common.R;

/**
 * The QR scan screen, started through IntentIntegrator.setCaptureActivity by the lists, the
 * rewards adapter and the web view. The scan result goes back to the caller's onActivityResult
 * (IntentIntegrator.parseActivityResult); the close button returns no content with
 * CommApp.isViaScannerCloseButton set.
 */
public class ScannerActivity extends BaseActivity {

    DecoratedBarcodeView barcodeScannerView;
    TextView headerTextView;
    Button closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);

        barcodeScannerView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
        headerTextView = (TextView) findViewById(R.id.tv_header);
        closeButton = (Button) findViewById(R.id.btn_close);
        // A missing "itemtitle" extra leaves the header empty instead of showing null.
        headerTextView.setText(CommApp.ReplaceNullsWithEmpty(getIntent().getStringExtra("itemtitle")));

        // Cleared on every start so that a close from an earlier scan is not read as a close of
        // this one.
        CommApp.isViaScannerCloseButton = false;
        capture = new CaptureManager(this, barcodeScannerView);
        // The manager reads its scan options from the intent and any saved state from the bundle;
        // only then does decode start looking for a code.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before finish, so they are in place by the time the caller's
                // result arrives.
                CommApp.isViaScannerCloseButton = true;
                CommApp.isInScanScreen = false;
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets each key first; only keys it does not consume reach the default
        // handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
