package com.tordavan.epsmobile.models;

public enum PrivateMode {
  /**
   * Action to do
   * Supposed to activate this action
   */
  ACCES_LIVE_ALLOW,

  /**
   * Action to do
   * Supposed to desactivate this action
   */
  ACCES_LIVE_FORBIDDEN
}
