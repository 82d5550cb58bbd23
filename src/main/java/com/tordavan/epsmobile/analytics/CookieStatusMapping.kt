package com.tordavan.epsmobile.analytics
