/*
 * Interface with one argument-less void method, injectWebCallBack, for implementers to define.
 */
package com.tordavan.epsmobile.features.webcallback.views;

public interface WebCallBackEntryPoint {

  void injectWebCallBack();

}
