package com.selvirix.rateglance.domain.model
