/*
 * Gives typed access to the four text views of the fragment_alarm_permission layout and to a
 * bindable AlarmPermissionFragment handler. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. The shorter overloads fill in
 * DataBindingUtil's default component, and bind wraps a view tree that is already inflated. A
 * concrete subclass implements setAlarmPermissionHandler, which stores the handler that
 * getAlarmPermissionHandler reads back.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.onboarding.fragment.AlarmPermissionFragment;

public abstract class AlarmPermissionFragmentBinding extends ViewDataBinding {

    /**
     * Holds the handler last passed to the subclass setter. It stays null until one is set, and
     * the getter returns it unchanged.
     */
    @Bindable
    protected AlarmPermissionFragment mAlarmPermissionHandler;
    @NonNull
    public final TextView alarmApply;
    @NonNull
    public final TextView alarmClose;
    @NonNull
    public final TextView batteryOptimizationDesc;
    @NonNull
    public final TextView batteryOptimizationTitle;

    /**
     * The subclass passes these views in after it maps the inflated layout. The component, root
     * and local field count go straight on to ViewDataBinding.
     */
    protected AlarmPermissionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView alarmApply, TextView alarmClose, TextView batteryOptimizationDesc, TextView batteryOptimizationTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alarmApply = alarmApply;
        this.alarmClose = alarmClose;
        this.batteryOptimizationDesc = batteryOptimizationDesc;
        this.batteryOptimizationTitle = batteryOptimizationTitle;
    }

    public abstract void setAlarmPermissionHandler(@Nullable AlarmPermissionFragment alarmPermissionHandler);

    @Nullable
    public AlarmPermissionFragment getAlarmPermissionHandler() {
        return mAlarmPermissionHandler;
    }

    @NonNull
    public static AlarmPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlarmPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AlarmPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AlarmPermissionFragmentBinding>inflateInternal(inflater, R.layout.fragment_alarm_permission, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static AlarmPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AlarmPermissionFragmentBinding>inflateInternal(inflater, R.layout.fragment_alarm_permission, null, false, component);
    }

    /**
     * Wraps an existing view tree inflated from fragment_alarm_permission, using the default
     * binding component.
     */
    public static AlarmPermissionFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AlarmPermissionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (AlarmPermissionFragmentBinding)bind(component, view, R.layout.fragment_alarm_permission);
    }
}
