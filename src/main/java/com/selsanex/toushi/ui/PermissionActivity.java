/*
 * Requests the runtime permissions named in the launching intent's "permissions" extra, then
 * reports to PermissionHelper before closing.
 */
package com.selsanex.toushi.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.selsanex.toushi.juph.PermissionHelper;

public class PermissionActivity extends Activity {

	private static final int PERMISSION_REQUEST_CODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Below API 23 nothing is requested. The loop only finds whether any name is still
		// ungranted, and the request then asks for the whole array.
		if (Build.VERSION.SDK_INT >= 23) {
			String[] permissions = getIntent().getStringArrayExtra("permissions");
			for (int i = 0; i < permissions.length; i++) {
				if (checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
					requestPermissions(permissions, PERMISSION_REQUEST_CODE);
					break;
				}
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == PERMISSION_REQUEST_CODE) {
			// onPermissionsGranted runs when at least one result is granted, not only when all
			// are.
			boolean isAllowPermission = false;
			for (int i = 0; i < grantResults.length; i++) {
				if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
					isAllowPermission = true;
				}
			}
			if (isAllowPermission) {
				PermissionHelper.onPermissionsGranted(this);
			}
			finish();
		}
	}
}
