/*
 * Immutable description of the device sent by the start step: an IP, plus mno and phone number
 * values that may be null. The start step leaves null values out of its request through putOpt.
 */
package com.torrinix.sdk.mobileauth.process;

public final class DeviceDescriptor {
    private final String ip;
    private final String mno;
    private final String phoneNumber;

    public DeviceDescriptor(String ip, String mno, String phoneNumber) {
        this.ip = ip;
        this.mno = mno;
        this.phoneNumber = phoneNumber;
    }

    /**
     * IP-only descriptor, as built from IP discovery; mno and phoneNumber stay null.
     */
    public static DeviceDescriptor ip(String ip) {
        return new DeviceDescriptor(ip, null, null);
    }

    public String getIp() {
        return ip;
    }

    public String getMno() {
        return mno;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String toString() {
        return "DeviceDescriptor{ip=" + ip + ", mno=" + mno + ", phoneNumber=" + phoneNumber + "}";
    }
}
