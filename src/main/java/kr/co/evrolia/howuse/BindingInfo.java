/*
 * Empty class that exists only to carry the data binding library's BindingBuildInfo annotation.
 */
package kr.co.evrolia.howuse;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class BindingInfo {
}
