/*
 * Checks that the getType lookups of two SystemServiceConst enums turn a listed numeric value into
 * its constant and an unlisted one into null.
 */
package com.vallanix.systemserviceproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SystemServiceConstTest {

    @Test
    public void modelGetTypeMapsListedIdsAndNullForOthers() {
        assertEquals(SystemServiceConst.VALLANIX_SYSTEM_MODEL.SYS_MODLE_RADIO,
                SystemServiceConst.VALLANIX_SYSTEM_MODEL.getType(0x01));
        // 0x19 is outside the listed model ids, so getType returns null rather than throwing.
        assertNull(SystemServiceConst.VALLANIX_SYSTEM_MODEL.getType(0x19));
    }

    @Test
    public void statusGetTypeMapsListedValuesAndNullForOthers() {
        assertEquals(SystemServiceConst.VALLANIX_SYSTEM_STATUS.SYS_STATUS_UPDATA,
                SystemServiceConst.VALLANIX_SYSTEM_STATUS.getType(0x06));
        assertNull(SystemServiceConst.VALLANIX_SYSTEM_STATUS.getType(0x09));
    }
}
