package app.report;

/**
 * Ad events reported by the adapters. EventReporter picks the metric by ordinal, so the order is
 * fixed: the first seven are sent, Loader_Error and Show_Error are only logged.
 */
public enum AdEvent2 {
    Click,
    Pa_Inventories,
    Viewability,
    Est_Earning,
    Requests,
    Pa_Requests,
    Impression,
    Loader_Error,
    Show_Error
}
