package kr.co.evrolia.howuse.view;

import com.squareup.otto.Bus;

/**
 * 이벤트 버스에 등록되는 정보 항목
 */
public interface InfoItem {

    int getType();

    /**
     * Each register call needs a matching unregister on the same Bus.
     */
    void register(Bus bus);

    void unregister(Bus bus);

    int getAnalytics();

}
