#!/bin/bash
# Stand-in for the web service's DNS entries and TLS certificate: maps every https host named in the
# app's sources to 127.0.0.1 and makes a self-signed certificate for them (for stubserver.ApiServer).
# Usage: setup.sh <outdir>  ->  stub-hosts, stub-keystore.p12, stub-truststore.p12, stub-cert.pem
set -e
out=$1
root=$(cd "$(dirname "$0")/../.." && pwd)
mkdir -p "$out"
hosts=$(grep -rhoE 'https://[A-Za-z0-9.-]+' "$root/src/main/java" | sed 's#https://##' | sort -u)
list=$( (echo "127.0.0.1 localhost"; for h in $hosts; do echo "127.0.0.1 $h"; done) )
if [ -f "$out/stub-truststore.p12" ] && [ "$list" = "$(cat "$out/stub-hosts" 2>/dev/null)" ]; then
    exit 0
fi
rm -f "$out/stub-keystore.p12" "$out/stub-truststore.p12" "$out/stub-cert.pem"
san=$(for h in $hosts; do printf 'dns:%s,' "$h"; done)
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub \
    -ext "SAN=${san%,}" -storetype PKCS12 -keystore "$out/stub-keystore.p12" \
    -storepass stubpass -keypass stubpass
keytool -exportcert -rfc -alias stub -keystore "$out/stub-keystore.p12" -storepass stubpass -file "$out/stub-cert.pem"
keytool -importcert -noprompt -alias stub -file "$out/stub-cert.pem" -storetype PKCS12 \
    -keystore "$out/stub-truststore.p12" -storepass stubpass
echo "$list" > "$out/stub-hosts"
