// Stand-in for the result type of the fenraren ad SDK's shopping-mall join call (the SDK's own model,
// not served by any registry). No caller reads a field of it: the call is declared in HttpInterface only.
package com.fenraren.hnlsev.fgbvg.nkgt;

public class S_MALL_Result {
}
