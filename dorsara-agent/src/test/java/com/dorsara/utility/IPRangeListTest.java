/*
 * Checks that IPRangeList parses a comma-separated list of CIDR blocks, keeping only well-formed
 * ones. It also checks that IPv4 and IPv6 addresses are found inside or outside those blocks.
 */
package com.dorsara.utility;

import static org.junit.Assert.assertEquals;

import com.dorsara.utility.IPRangeList.IpRangeCheckResult;

import org.junit.Test;

public class IPRangeListTest
{
    @Test
    public void addressesAreCheckedAgainstTheValidCidrBlocks() throws Exception
    {
        // "10.0.0.1/8" has host bits set and "192.168.1.1" has no mask: both are dropped
        IPRangeList list = new IPRangeList("192.168.0.0/16,10.0.0.1/8,192.168.1.1,172.16.5.4/32,2001:db8::/32");
        assertEquals(IpRangeCheckResult.BELONG, list.check("192.168.255.255"));
        assertEquals(IpRangeCheckResult.NOT_BELONG, list.check("192.169.0.0"));
        assertEquals(IpRangeCheckResult.NOT_BELONG, list.check("10.0.0.1"));
        // A /32 block holds a single address, so the next address up falls outside it.
        assertEquals(IpRangeCheckResult.BELONG, list.check("172.16.5.4"));
        assertEquals(IpRangeCheckResult.NOT_BELONG, list.check("172.16.5.5"));
        assertEquals(IpRangeCheckResult.BELONG, list.check("2001:db8:ffff::1"));
        assertEquals(IpRangeCheckResult.NOT_BELONG, list.check("2001:db9::1"));

        // A /0 block spans every IPv4 address, while a /10 block fixes only the first ten bits.
        assertEquals(IpRangeCheckResult.BELONG, new IPRangeList("0.0.0.0/0").check("255.255.255.255"));
        assertEquals(IpRangeCheckResult.BELONG, new IPRangeList("fe80::/10").check("fe80::1"));
    }
}
