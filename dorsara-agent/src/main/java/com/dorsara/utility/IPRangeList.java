/*
 * Parses a comma-separated list of CIDR blocks into inclusive numeric ranges, then answers whether
 * a given address falls inside any of them. The constructor sorts each block by address family:
 * IPv4 blocks become long-valued ranges and IPv6 blocks become BigInteger ranges, kept in two
 * separate arrays. Entries that fail to parse or carry an out-of-range prefix are skipped
 * silently. check converts the queried address the same way and scans only the array for its
 * family.
 */
package com.dorsara.utility;

import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;

public class IPRangeList {
    private IPRange[] ranges;

    public enum IpRangeCheckResult {
        BELONG,             // ip belongs to list of ranges
        NOT_BELONG,         // ip not belongs to list of ranges
        NOT_IPV4_TYPE,      // ip is not ipv4
        NOT_IPV6_TYPE,      // ip is not ipv6
        NOT_IP              // some other error
    }

    // resulting range object
    private static class IPRange {
        long begin;
        long end;

        /**
         * Both bounds are inclusive, so a /32 range matches exactly its one address.
         */
        boolean isBelongs(final long ip) {
            return begin <= ip && end >= ip;
        }
    }

    public IPRangeList(final String cidrList) throws IPRangeListException {
        StringTokenizer tokenizer = new StringTokenizer(cidrList, ",");
        List<IPRange> ranges = new ArrayList<IPRange>();
        List<IPv6Range> v6ranges = new ArrayList<IPv6Range>();
        while (tokenizer.hasMoreElements()) {
            String cidr = tokenizer.nextToken();

            // With no slash the text after it is empty, parseInt throws, and the catch below drops
            // the entry.
            String ip = StringUtils.substringBefore(cidr, "/");
            try {
                // check for ipv4 or ipv6
                InetAddress addr = InetAddress.getByName(ip);

                int maskBits=Integer.parseInt(StringUtils.substringAfter(cidr, "/"));
                if (addr instanceof Inet4Address) {
                    // only 32 bits for ipv4
                    if (maskBits>32 || maskBits < 0) {
                        continue;
                    }
                    byte[] byteAddr = addr.getAddress();
                    if (byteAddr.length!=4) {
                        continue;
                    }

                    long addrBegin = (byteAddr[0] & 0xFF) * 16777216L
                            + (byteAddr[1] & 0xFF) * 65536L
                            + (byteAddr[2] & 0xFF) * 256L
                            + (byteAddr[3] & 0xFF);
                    int netmask = 0;
                    // Prefix 0 is handled apart because an int shift by 32 wraps to a shift by 0,
                    // which would give an all-ones mask instead of none.
                    if (maskBits != 0)
                        netmask=~((1<<(32-maskBits))-1);
                    // check for netmask syntax
                    if ((addrBegin & netmask) != addrBegin) {
                        continue;
                    }

                    long addrEnd = addrBegin + ((1L << (32-maskBits)) - 1L);
                    IPRange resultingRange = new IPRange();
                    resultingRange.begin = addrBegin;
                    resultingRange.end = addrEnd;
                    ranges.add(resultingRange);
                } else if (addr instanceof Inet6Address) {
                    if (maskBits>128 || maskBits < 0) {
                        continue;
                    }
                    // Signum 1 reads the 16 bytes as an unsigned magnitude.
                    BigInteger address = new BigInteger(1, addr.getAddress());
                    //  HIGH_128_INT - all bits set
                    BigInteger mask = HIGH_128_INT.shiftLeft(128 - maskBits);
                    // net address
                    BigInteger begin = address.and(mask);
                    // broadcast address
                    BigInteger mask_not = mask.not();
                    // Unlike IPv4, host bits are cleared rather than rejected; the inverted mask
                    // is the host-part span, so /64 gives end = begin + 2^64 - 1.
                    BigInteger end = begin.add(mask_not);
                    IPv6Range resultingRange = new IPv6Range();
                    resultingRange.begin = begin;
                    resultingRange.end = end;
                    v6ranges.add(resultingRange);
                }
            } catch (Exception e) {
                // bad syntax - not an IP address
                // just skip
            }
        }

        // An empty or wholly invalid list leaves both arrays empty, so every parsable address then
        // checks as NOT_BELONG.
        this.ranges=ranges.toArray(new IPRange[ranges.size()]);
        this.v6ranges=v6ranges.toArray(new IPv6Range[v6ranges.size()]);
    }

    // check if ip belongs to ranges
    public IpRangeCheckResult check(final String ipAddress) {
        try {
            // Any parse failure here reaches the catch and yields NOT_IP.
            InetAddress addr = InetAddress.getByName(ipAddress);
            if (addr instanceof Inet4Address) {
                byte[] byteAddr = addr.getAddress();
                if (byteAddr.length!=4) {
                    return IpRangeCheckResult.NOT_IPV4_TYPE;
                }
                long ip = (byteAddr[0] & 0xFF) * 16777216L
                        + (byteAddr[1] & 0xFF) * 65536L
                        + (byteAddr[2] & 0xFF) * 256L
                        + (byteAddr[3] & 0xFF);
                // Linear scan; the first matching range ends the search.
                for (final IPRange range: ranges) {
                    if (range.isBelongs(ip)) {
                        return IpRangeCheckResult.BELONG;
                    }
                }
            } else if (addr instanceof Inet6Address) {
                BigInteger ipv6 = new BigInteger(1, addr.getAddress());
                // IPv6 addresses are compared only against IPv6 ranges, never the IPv4 ones.
                for (final IPv6Range range: v6ranges) {
                    if (range.isBelongs(ipv6)) {
                        return IpRangeCheckResult.BELONG;
                    }
                }
            }
        } catch (Exception e) {
            // bad syntax - not an IP address
            return IpRangeCheckResult.NOT_IP;
        }

        // Reached when no range in the address's own family matched.
        return IpRangeCheckResult.NOT_BELONG;
    }

    // all bits '1' for ipv6
    static final byte HIGH_128_BITS[] = {(byte)0xFF};
    /**
     * A lone 0xFF byte reads as two's-complement -1, all bits set, so shiftLeft in the constructor
     * leaves ones above the prefix and zeros below.
     */
    static final BigInteger HIGH_128_INT = new BigInteger(HIGH_128_BITS);

    private static class IPv6Range {
        BigInteger begin;
        BigInteger end;

        /**
         * Both bounds are inclusive.
         */
        boolean isBelongs(final BigInteger ipv6) {
            return begin.compareTo(ipv6)<=0 && end.compareTo(ipv6)>=0;
        }
    }

    private IPv6Range[] v6ranges;
}
