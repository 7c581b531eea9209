#!/usr/bin/env bash
# Brings up the services openapi-service talks to, with their stand-ins on this machine (see README):
# MariaDB (farm; frequent = TDengine stand-in; hbase = HBase stand-in), a one-node Redis cluster on 7000,
# S3Mock as MinIO on 9090, the terminal-info stand-in on 8091. Starts only what does not answer yet.
set -euo pipefail
cd "$(dirname "$0")/.."
run=/tmp/openapi-stubs
mkdir -p "$run"

wait_for() { # name, command
    for _ in $(seq 1 120); do
        if eval "$2" >/dev/null 2>&1; then return 0; fi
        sleep 1
    done
    echo "$1 did not come up" >&2
    exit 1
}

missing=""
command -v mariadbd >/dev/null || missing="$missing mariadb-server"
command -v redis-server >/dev/null || missing="$missing redis-server"
if [ -n "$missing" ]; then
    apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q $missing
fi

# MariaDB
if ! mariadb-admin -h127.0.0.1 -uroot ping >/dev/null 2>&1; then
    start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd
    wait_for MariaDB "mariadb-admin -h127.0.0.1 -uroot ping"
fi
cat src/main/resources/farm.sql stubs/frequent.sql stubs/hbase.sql | mariadb -h127.0.0.1 -uroot

# Redis cluster, one node owning every slot
if ! redis-cli -p 7000 ping >/dev/null 2>&1; then
    rm -rf "$run/redis" && mkdir -p "$run/redis"
    redis-server --port 7000 --bind 127.0.0.1 --cluster-enabled yes --cluster-announce-ip 127.0.0.1 \
        --cluster-config-file nodes-7000.conf --dir "$run/redis" --save "" --appendonly no \
        --daemonize yes --logfile "$run/redis.log"
    wait_for Redis "redis-cli -p 7000 ping"
fi
if ! redis-cli -p 7000 cluster info | grep -q "cluster_slots_assigned:16384"; then
    redis-cli -p 7000 cluster addslotsrange 0 16383 >/dev/null
fi
wait_for "Redis cluster" "redis-cli -p 7000 cluster info | grep -q cluster_state:ok"

# S3Mock as MinIO, with the bucket minio.bucket + guoyuan (MinioUtils.BUCKET_WORK)
if ! curl -s -o /dev/null http://127.0.0.1:9090/; then
    jar=~/.m2/repository/com/adobe/testing/s3mock/3.12.0/s3mock-3.12.0-exec.jar
    [ -f "$jar" ] || mvn -B -q dependency:get -Dartifact=com.adobe.testing:s3mock:3.12.0:jar:exec -Dtransitive=false
    bucket="$(sed -n 's/^  bucket: *//p' src/main/resources/application.yml)guoyuan"
    setsid nohup java -jar "$jar" --com.adobe.testing.s3mock.domain.initialBuckets="$bucket" \
        --com.adobe.testing.s3mock.domain.root="$run/s3" >"$run/s3mock.log" 2>&1 &
    wait_for S3Mock "curl -sf -o /dev/null http://127.0.0.1:9090/$bucket"
fi

# terminal-info service
if ! curl -s -o /dev/null -d '{}' http://127.0.0.1:8091/; then
    setsid nohup python3 stubs/terminal_info.py 8091 >"$run/terminal-info.log" 2>&1 &
    wait_for terminal-info "curl -sf -o /dev/null -d '{}' http://127.0.0.1:8091/"
fi
echo "services up"
