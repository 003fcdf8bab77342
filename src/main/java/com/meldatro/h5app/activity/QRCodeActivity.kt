/*
 * Shows a scan screen with a custom viewfinder and hands the scanning to ScanResultHandler.
 * onCreate wires the back button, builds the handler over the barcode view, sets its host, then
 * initializes it from the intent and saved state before telling it to decode. Every lifecycle
 * callback, saved-state call and permission result is forwarded to that same handler after the
 * superclass call.
 */
package com.meldatro.h5app.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import app.download.QRCodeBackClickListener
import app.download.QRCodePermissionCallback
import app.scan.ScanResultHandler
import app.ui.binding.CustomScanBinding

import mbtrip.mbcloud.com.R

/**
 * 扫码页：IntentIntegrator 启动，自定义取景框；识别结果经 ScanResultHandler 带着页面的 tag 返回
 */
class QRCodeActivity : AppCompatActivity() {

    lateinit var binding: CustomScanBinding

    /**
     * Assigned in onCreate, which runs before any of the overrides that use it.
     */
    lateinit var capture: ScanResultHandler

    companion object {
        const val INITIAL_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.scan_qr_code, null, false)
        setContentView(binding.root)
        binding.imageView.setOnClickListener(QRCodeBackClickListener(this))
        capture = ScanResultHandler(this, binding.barcodeView)
        // The host is set before initializeFromIntent and decode run, so both already see it.
        capture.host = QRCodePermissionCallback(false, this)
        capture.initializeFromIntent(intent, savedInstanceState)
        capture.decode()
    }

    override fun onResume() {
        super.onResume()
        capture.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
