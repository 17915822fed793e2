/*
 * Adds a user index and key to the request result, and rejects a non-positive index once the base
 * validation passes.
 */
package kr.co.evrolia.howuse.json;

/**
 * 서버에서 유저 생성 json
 *
 */
public class UserInsUpsJson extends RequestResult {

    public long u_idx;
    public String key;

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean validate() {
        if (super.validate()) {
            // A u_idx of 0, the field's value when never set, throws here instead of returning
            // false.
            if(u_idx <= 0) {
                throw new RuntimeException();
            }
        }
        return true;
    }

}
