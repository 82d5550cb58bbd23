package com.tordavan.epsmobile.models;

public enum RequestState {
  /**
   * Request sent, waiting for a response
   */
  IN_PROGRESS,

  /**
   * Request sent and success response received
   */
  OK,

  /**
   * Cannot send request or internet connection unreachable
   */
  UNREACHABLE,

  /**
   * Server error
   */
  ERROR
}
