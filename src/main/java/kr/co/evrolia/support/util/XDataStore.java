package kr.co.evrolia.support.util;

import android.os.Bundle;

import kr.co.evrolia.support.param.ArgBundle;

/**
 * The positional state store of {@link kr.co.evrolia.support.system.XFragment}: an {@link ArgBundle} over the
 * bundle that is being saved or restored.
 */
public class XDataStore extends ArgBundle {
	public XDataStore setBundle(Bundle bundle) {
		from(bundle);
		return this;
	}
}
