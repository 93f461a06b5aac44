#!/usr/bin/env bash
# Debian packages the Maven build needs: aapt (resources -> R.java + .ap_), the framework
# resources it links against (/usr/share/android-framework-res/framework-res.apk, API 29),
# and unzip (AARs). All three exist for amd64 and arm64 in bookworm.
set -euo pipefail
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
if [ ${#need[@]} -gt 0 ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq
  apt-get install -y -qq --no-install-recommends "${need[@]}"
fi
aapt version
