package com.veltania.CosEventServer;

/**
 * Outcome of one push: delivered, worth retrying, or failed for good.
 */
public enum PushResult
{
    Success,
    Retry,
    Failed
}
