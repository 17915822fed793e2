package kr.co.evrolia.howuse.policy;

import android.app.admin.DeviceAdminReceiver;

/**
 * 기기 관리자 리시버
 */
public class PolicyReceiver extends DeviceAdminReceiver{
}
