package com.inmobi.ads;

/** Stand-in for the InMobi ad SDK's request status, handed on when a banner load fails. */
public class InMobiAdRequestStatus {
}
