// Stand-in for vivo's union SDK: receives the paid orders that were never confirmed.
package com.vivo.unionsdk.open;

import java.util.List;

public interface MissOrderEventHandler {
    void process(List orderList);
}
